/*
 * Builds LayoutAnimationController objects for list and grid views from anim resources picked by
 * an int flag. Each method loads a fresh Animation, sets fill-after so children keep their end
 * state, wraps it in a new controller and stores both in the static fields before returning the
 * controller.
 */
package floats.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.norlarel.templt.R;

public class AnimailUtils {
	/**
	 * Static slots overwritten on every call; each call still builds a new controller, so earlier
	 * results stay separate objects.
	 */
	private static Animation animation;
	private static Animation animationListIn;
	private static LayoutAnimationController lacIn;
	
	/**
	 * flage 1 gives list_animforlistin in reverse child order with a 0.1 delay; any other value
	 * gives list_animforlist in normal order with 0.05. The delay is a fraction of the animation
	 * duration per child, so with a 400 ms animation 0.1 staggers children by 40 ms.
	 */
	public static LayoutAnimationController loadListViewAnimail(Context context,int flage){
		if (flage==1) {
			animationListIn = AnimationUtils.loadAnimation(context, R.anim.list_animforlistin);	animationListIn.setFillAfter(true);
			lacIn = new LayoutAnimationController(animationListIn);lacIn.setOrder(LayoutAnimationController.ORDER_REVERSE);lacIn.setDelay(0.1f);
			
		}else{
			animationListIn = AnimationUtils.loadAnimation(context, R.anim.list_animforlist);	animationListIn.setFillAfter(true);
			lacIn = new LayoutAnimationController(animationListIn);lacIn.setOrder(LayoutAnimationController.ORDER_NORMAL);lacIn.setDelay(0.05f);
			
		}
		
		return lacIn;
		
	}
	/**
	 * Same branching as loadListViewAnimail, only with the right-side resources.
	 */
	public static LayoutAnimationController loadListViewAnimail2(Context context,int flage){
		if (flage==1) {
			animationListIn = AnimationUtils.loadAnimation(context, R.anim.list_animforright);	animationListIn.setFillAfter(true);
			lacIn = new LayoutAnimationController(animationListIn);lacIn.setOrder(LayoutAnimationController.ORDER_REVERSE);lacIn.setDelay(0.1f);
			
		}else{
			animationListIn = AnimationUtils.loadAnimation(context, R.anim.list_animforright_0);	animationListIn.setFillAfter(true);
			lacIn = new LayoutAnimationController(animationListIn);lacIn.setOrder(LayoutAnimationController.ORDER_NORMAL);lacIn.setDelay(0.05f);
			
		}
		
		return lacIn;
		
	}
	/**
	 * Both branches use normal order and a 0.05 delay; only the animation resource differs.
	 */
	public static LayoutAnimationController loadGridViewAnimail(Context context,int flage){
		if (flage==1) {
			animation = AnimationUtils.loadAnimation(context, R.anim.list_anim0to1);animation.setFillAfter(true);
			lacIn = new LayoutAnimationController(animation);lacIn.setOrder(LayoutAnimationController.ORDER_NORMAL);lacIn.setDelay(0.05f);
		}else{
			animation = AnimationUtils.loadAnimation(context, R.anim.list_anim1to0);animation.setFillAfter(true);
			lacIn = new LayoutAnimationController(animation);lacIn.setOrder(LayoutAnimationController.ORDER_NORMAL);lacIn.setDelay(0.05f);
		}
		return lacIn;
		
	}
	

}

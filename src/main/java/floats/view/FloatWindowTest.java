/*
 * Shows a draggable cart button as a window of an Activity through WindowManager, reached through
 * a lazily created static instance. createFloatView inflates float_layout, adds it at the right
 * edge, fills the count badge through setNum and attaches a touch listener that drags the window,
 * snaps it to the nearer side on release and opens ShopCar1 on a tap. stopFloat removes the
 * window, and flage makes create and stop alternate. setNum needs the badge view, so it works only
 * after createFloatView.
 */
package floats.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.activity.MainActivity;
import com.evrorex.tp005.activity.ShopCar1;
import com.evrorex.tp005.bean.ShopcarBean;
import com.evrorex.tp005.util.Dp2pxUtil;
import com.norlarel.templt.R;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class FloatWindowTest{
	private static final String TAG = "FloatWindowTest";

	private WindowManager mWindowManager;
	 LinearLayout mFloatLayout;
	 FrameLayout mFloatView;
	private WindowManager.LayoutParams wmParams;
	private boolean isshow = false;
	private boolean isclick = true;//可点击
	/**
	 * True while docked at the right; it records which child order mFloatLayout holds, so children
	 * are reordered only when the side changes.
	 */
	private boolean isright = false;
	
	
	private LinearLayout ll;
    private TextView tv_shopcarnum;
    private ImageView iv_search;
    private int mheigth;
    /**
     * Set by createFloatView and cleared by stopFloat, so a second create is ignored and stop
     * removes only an attached view.
     */
    public boolean flage;
    private static FloatWindowTest floatWindowTest;
    private static List<ShopcarBean> mCollectList = new ArrayList<>();// 购物车list
    
    private FloatWindowTest() {
	}
    
    
    /**
     * Decodes the stored "shopcarlist" string with MainActivity.string2List and shows the item
     * count, e.g. 3 items shows "3"; a missing value or empty list hides the badge. A decode error
     * is only printed and leaves the badge as it was.
     */
    public void setNum(){
    	try {
			if (IApplication.getInstance().getStrValue("shopcarlist")!=null) {
				 mCollectList = MainActivity.string2List(IApplication.getInstance().getStrValue("shopcarlist"));
				 if (mCollectList.size() > 0) {
					 tv_shopcarnum.setText(mCollectList.size()+"");
					 tv_shopcarnum.setVisibility(View.VISIBLE);
				 }else {
					 tv_shopcarnum.setVisibility(View.GONE);
				 }
			}else {
				tv_shopcarnum.setVisibility(View.GONE);
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    	
    }
    
	 public static FloatWindowTest getIntence() {
		 if (floatWindowTest==null) {
			 floatWindowTest=new FloatWindowTest();
		 }
		 return floatWindowTest;
	 }
	 
	 public void  stopFloat(){
		 if (flage) {
			 flage=false;
			 mWindowManager.removeView(mFloatLayout);
		 }
	 }
	 
	 /**
	  * Rounds to the nearest pixel: 50 dp at density 2.75 is 137.5 + 0.5, truncated to 138.
	  */
	 public static  int  dip2px(Context context, float dpValue) {  
         final float scale = context.getResources().getDisplayMetrics().density;  
         return (int) (dpValue * scale + 0.5f);  
 }  
	 
	/**
	 * context is cast to Activity for its window manager and inflater, so any other Context type
	 * throws ClassCastException.
	 */
	public void  createFloatView(final Context context){
		if (!flage) {
			flage=true;
		 wmParams = new WindowManager.LayoutParams();
		  mWindowManager = ((Activity)context).getWindowManager();
		  Log.i(TAG, "mWindowManager3--->" + mWindowManager);
		
		  //设置window type
		  wmParams.type = LayoutParams.TYPE_APPLICATION; 
		  //设置图片格式，效果为背景透明
		  wmParams.format = PixelFormat.RGBA_8888; 
		  //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
		  wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		
		  //调整悬浮窗口至右边中间
		  wmParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		  // With LEFT gravity, x equal to the screen width starts the window at the right edge
		  // while isright is still false, so the first release on the right reorders the children.
		  wmParams.x = ScreenUtils.getScreenWidth(context);
		  // CENTER_VERTICAL makes y an offset from the middle: height 1920 with 50 dp = 150 px
		  // gives 960 − 300 = 660.
		  wmParams.y = ScreenUtils.getScreenHeight(context)/2-Dp2pxUtil.dip2px(context, 50)*2;
		  wmParams.width=LayoutParams.WRAP_CONTENT;
		  wmParams.height=  Dp2pxUtil.dip2px(context, 50);
		 
		  LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		  mFloatLayout = (LinearLayout) inflater.inflate(R.layout.float_layout, null);
		  mWindowManager.addView(mFloatLayout, wmParams);
		
		  mFloatView = (FrameLayout) mFloatLayout.findViewById(R.id.float_id);
		  ll = (LinearLayout) mFloatLayout .findViewById(R.id.ll);
		  tv_shopcarnum = ((TextView) mFloatLayout.findViewById(R.id.tv_shopcarnum));
		  iv_search=(ImageView) mFloatLayout.findViewById(R.id.iv_search);
		  // Runs after the lookups because setNum writes to tv_shopcarnum.
		  setNum();//初始化购物车数量

		  mFloatView.setOnClickListener(new OnClickListener() {
		
		    // 此处点击监听无效，响应点击监听是在onTouch函数中
		    @Override
		    public void onClick(View v) {  
		    }
		  });
		
		  mFloatView.setOnTouchListener(new OnTouchListener() {
		   //刚按下时的X坐标
		   float lastX;
		   //刚按下时的Y坐标
		   float lastY;  
		   //最终偏移的X坐标
		   int oldOffsetX;
		   //最终偏移的Y坐标
		   int oldOffsetY;
		   //触摸事件处理标志：0-事件未处理，1-事件已处理
		   int tag = 0;
		   private WindowManager.LayoutParams params;
		   private LayoutAnimationController loadListViewAnimai2;

		   @Override
		   public boolean onTouch(View v, MotionEvent event) {
			   
		     int action = event.getAction();
		     float x = event.getX();
		     float y = event.getY();
		   
		     // While tag is 0 no drag is in progress, so each event refreshes the start position
		     // that ACTION_UP compares against; a MOVE sets tag to 1 and freezes it.
		     if (tag == 0) {
			      oldOffsetX = wmParams.x;     //偏移量X.
			      oldOffsetY = wmParams.y;     //偏移量Y.
			     }
		   
		     if (action == MotionEvent.ACTION_DOWN) {
		        iv_search.setImageResource(R.drawable.car_icon2);
			    lastX = x;                    //记录已点击的位置的偏移量 
			    lastY = y;
			
		     } else if (action == MotionEvent.ACTION_MOVE) {                     

                //根据上次手指离开的位置与此次点击的位置进行初始化    
                wmParams.x += (int) (x - lastX) / 3; //每次移动1/3
                // The cast binds before the division, so the step truncates toward zero: a 10 px
                // finger move shifts the window 3 px, a 2 px move not at all.
                wmParams.y += (int) (y - lastY) / 3;
                tag = 1;
                    //更新浮动窗口
                mWindowManager.updateViewLayout(mFloatLayout, wmParams); 
                
           } else if(action == MotionEvent.ACTION_UP){
        	    iv_search.setImageResource(R.drawable.car_icon1);
        	    
        	    int newOffsetX = wmParams.x;//记录移动后的位置 
                int newOffsetY = wmParams.y;
				// Snaps to the nearer edge: on a 1080 px screen x = 500 docks at 0 and x = 600
				// docks at 1080.
				if (wmParams.x < ScreenUtils.getScreenWidth(context) / 2) {
					wmParams.x = 0;
					// Button first, then ll, so the panel sits on the inner side of a left-docked
					// button.
					if (isright) {
						mFloatLayout.removeAllViews();
						mFloatLayout.addView(mFloatView);//先放按钮再放li
						mFloatLayout.addView(ll);
					}
					 // 更新浮动窗口
			    	mWindowManager.updateViewLayout(mFloatLayout, wmParams);  
					isright=false;
				}else {
					 wmParams.x= ScreenUtils.getScreenWidth(context);
					 mWindowManager.updateViewLayout(mFloatLayout, wmParams); 
					 if (!isright) {
						 mFloatLayout.removeAllViews();
						 mFloatLayout.addView(ll);
						 mFloatLayout.addView(mFloatView);//先放li再放按钮
					 }
					 isright=true;
				}
			    // Window movement of 20 px or less on both axes counts as a tap and opens the
			    // cart. Either way tag goes back to 0, so the next event records a fresh start.
			    if( Math.abs(oldOffsetX - newOffsetX) <= 20 && Math.abs(oldOffsetY - newOffsetY) <= 20 ) {
                    tag = 0;
                    onFloatViewClick(isclick);
                } 
				else {
					tag = 0;
				} 
				
			}
			// Every event is consumed so the view keeps getting the MOVE and UP of the same
			// gesture.
			return true;
		
	     	}
	     
		    // Starts ShopCar1 from the Activity that was passed to createFloatView.
		    private void onFloatViewClick(boolean b) {
				Intent shopCarIntent = new Intent(context, ShopCar1.class);
	            context.startActivity(shopCarIntent);
		    	
			}
  
		});
	mWindowManager.updateViewLayout(mFloatLayout, wmParams);
		}
	}

	  
	 
	    

	        
	}

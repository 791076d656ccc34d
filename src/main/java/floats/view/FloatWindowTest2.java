/*
 * Shows a cart button as a draggable window over an Activity, reached through one lazily created
 * static instance. createFloatView builds the window once per flage cycle, positions it on the
 * right, fills the badge from the stored cart list, and wires a touch listener that moves the
 * window at a third of the finger's travel, docks it at the nearer side on release and opens
 * ShopCar1 when the window barely moved. stopFloat detaches the window and allows a new create.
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

/**
 * 第2种
 */
public class FloatWindowTest2{
	private static final String TAG = "FloatWindowTest";

	private WindowManager mWindowManager;
	 LinearLayout mFloatLayout;
	 FrameLayout mFloatView;
	private WindowManager.LayoutParams wmParams;
	private boolean isshow = false;
	private boolean isclick = true;//可点击
	
	
	private LinearLayout ll;
    private TextView tv_shopcarnum;
    private ImageView iv_search;
    private int mheigth;
    /**
     * Cleared again by stopFloat before removeView, so only an attached layout is ever removed.
     */
    public boolean flage;//是否已经创建
    private static FloatWindowTest2 floatWindowTest;
    private static List<ShopcarBean> mCollectList = new ArrayList<>();// 购物车list
	/**
	 * Tracks the docked side so mFloatLayout's children are swapped only when the side actually
	 * changes.
	 */
	private boolean isright=false;
    
    private FloatWindowTest2() {
	}
    
    
    /**
     * Needs tv_shopcarnum from createFloatView. A non-null "shopcarlist" is decoded and its size
     * shown, e.g. 5 items shows "5"; null or an empty list hides the badge. Decode exceptions are
     * printed and leave the badge unchanged.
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
    
	 /**
	  * Creates the instance on the first call and returns the same object afterwards, so flage and
	  * the views outlive each caller.
	  */
	 public static FloatWindowTest2 getIntence() {
		 if (floatWindowTest==null) {
			 floatWindowTest=new FloatWindowTest2();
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
	  * 20 dp at density 1.5 gives 30 + 0.5, truncated to 30.
	  */
	 public static  int  dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);
	 }  
	 
	/**
	 * Does nothing while flage is true; otherwise the context must be an Activity for the casts to
	 * its window manager and inflater.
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
		  // Screen width as x with LEFT gravity starts the window on the right edge; isright is
		  // still false here.
		  wmParams.x = ScreenUtils.getScreenWidth(context);
		  // y counts from the vertical center: a 1280 px screen with 50 dp = 100 px gives 640 −
		  // 200 = 440.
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
		  // Placed after the findViewById calls since setNum uses the badge view.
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
		   
		     // Only with tag 0 is the start position refreshed; after the first MOVE it stays
		     // fixed until ACTION_UP compares against it.
		     if (tag == 0) {
			      oldOffsetX = wmParams.x;     //偏移量X.
			      oldOffsetY = wmParams.y;     //偏移量Y.
			     }
		   
		     // lastX and lastY are the press point in the view's own coordinates; each MOVE is
		     // measured from them.
		     if (action == MotionEvent.ACTION_DOWN) {
				 lastX = x;                    //记录已点击的位置的偏移量 
				 lastY = y;
				 iv_search.setImageResource(R.drawable.car_icon2);

				 } else if (action == MotionEvent.ACTION_MOVE) {

                //根据上次手指离开的位置与此次点击的位置进行初始化    
                wmParams.x += (int) (x - lastX) / 3; //每次移动1/3
                // Integer step truncates toward zero: a 7 px finger move shifts the window 2 px,
                // under 3 px none.
                wmParams.y += (int) (y - lastY) / 3;
                tag = 1;
                    //更新浮动窗口
                mWindowManager.updateViewLayout(mFloatLayout, wmParams); 
                
           } else if(action == MotionEvent.ACTION_UP){
				 iv_search.setImageResource(R.drawable.car_icon1);

				 int newOffsetX = wmParams.x;//记录移动后的位置 
                int newOffsetY = wmParams.y;
				// Docks at whichever edge is nearer; with width 720, x = 359 goes to 0 and x = 360
				// to 720.
				if (wmParams.x < ScreenUtils.getScreenWidth(context) / 2) {
					wmParams.x = 0;
					// Button before ll, so the panel opens inward from the left edge.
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
					 // ll before the button, so the panel opens inward from the right edge.
					 if (!isright) {
						 mFloatLayout.removeAllViews();
						 mFloatLayout.addView(ll);
						 mFloatLayout.addView(mFloatView);//先放li再放按钮
					 }
					 isright=true;
				}
			    // If both axes moved 20 px or less, the gesture is a tap and opens ShopCar1.
			    // Either way tag goes back to 0 for a fresh start.
			    if( Math.abs(oldOffsetX - newOffsetX) <= 20 && Math.abs(oldOffsetY - newOffsetY) <= 20 ) {
                    tag = 0;
                    onFloatViewClick(isclick);
                } 
				else {
					tag = 0;
				} 
				
			}
			// Consuming each event keeps the gesture's MOVE and UP coming to this listener.
			return true;
		
	     	}
	     
		    // Uses the Activity captured by createFloatView to start ShopCar1.
		    private void onFloatViewClick(boolean b) {
				Intent shopCarIntent = new Intent(context, ShopCar1.class);
	            context.startActivity(shopCarIntent);
		    	
			}
  
		});
	// Reapplies wmParams to the already added layout once the listeners are set.
	mWindowManager.updateViewLayout(mFloatLayout, wmParams);
		}
	}

	  
	 
	    

	        
	}

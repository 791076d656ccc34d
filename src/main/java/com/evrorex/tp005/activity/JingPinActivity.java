/*
 * Lists recommended goods in a grid and lets the user add any of them to the shopping cart.
 * processLogic sends a request tagged "tj", and onFinish parses the reply into ProductClassfyBean
 * objects for ClassfyAdapter5. Each cell sizes its image from the screen width measured in
 * initView and shows a badge when the bean's bk value is "1". Its cart button passes the item to
 * AddToShopcar, and the result code picks the toast. Leaving the screen clears the image loader's
 * memory cache.
 */
package com.evrorex.tp005.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.bean.ProductClassfyBean;
import com.evrorex.tp005.bean.ShopcarBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.AddToShopcar;
import com.evrorex.tp005.util.ToolUtils;
import com.norlarel.templt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import floats.view.FloatWindowTest;

import java.util.ArrayList;
import java.util.List;

public class JingPinActivity extends BaseActivity{

	private ClassfyAdapter5 mClassfyAdapter;
	private DisplayImageOptions options;
	/**
	 * Pixel width of the default display, read once in initView; every cell uses it to derive its
	 * image height.
	 */
	private int screenWidth;
	private DisplayMetrics dm;
	private List<ProductClassfyBean> mList3;
	private String imgs;
	private GridView mgv;
	private ImageView back;

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.jing_pin_activity);
	}

	@Override
	protected void initView() {
		back=(ImageView) findViewById(R.id.back);
        
        
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		Log.d("screenWidth--->", "" + screenWidth);
		mgv=(GridView) findViewById(R.id.mgv);

		//分类item图
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisc(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
	}

	@Override
	protected void setOnClickListener() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the bitmaps held in memory once this screen is destroyed; this call clears only
		// the memory cache.
		IApplication.getInstance().imageLoader.clearMemoryCache();
	}

	@Override
	protected void processLogic() {
		request = HttpFactory.getClass3(JingPinActivity.this, this,
	       		  "tuijiangoods" , "tj");
		request.setDebug(true);
		 
	}
	
	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		if ("tj".equals(threadName)) {
			Log.d("jing----->", respond);
			// The list starts empty, so a short reply leaves mList3 empty instead of holding the
			// previous result. The adapter is replaced only when parsing yields at least one bean;
			// otherwise the grid keeps what it showed before.
			mList3 = new ArrayList<ProductClassfyBean>();
			if (respond.length() > 6) {
				mList3 = JSON.parseArray(respond, ProductClassfyBean.class);
				if (mList3.size() > 0) {
        			   mClassfyAdapter = new ClassfyAdapter5(mList3, JingPinActivity.this);
        			   mgv.setAdapter(mClassfyAdapter);
        		   }
			}
		}
		super.onFinish(success, respond, threadName);
	}

	
	public class ClassfyAdapter5 extends BaseAdapter{
		/**
		 * Scratch field that getView overwrites for each row it binds. The click handler does not
		 * read it and looks the bean up by tag instead.
		 */
		private ProductClassfyBean bean;
		private Context context ;
		private List<ProductClassfyBean> gilist;
		private LayoutInflater inflater;

		public ClassfyAdapter5(List<ProductClassfyBean> list , Context context){
			this.gilist = list;
			this.context = context ;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return gilist == null ? 0 : gilist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int  position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_main_grid18, null);
				holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
				holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
				holder.jiage_tv = (TextView) convertView.findViewById(R.id.jiage_tv);
				holder.imgv = (ImageView) convertView.findViewById(R.id.imgv);
				holder.imgv_addcar = (ImageView) convertView.findViewById(R.id.imgv_addcar);
				holder.bktj=(TextView)convertView.findViewById(R.id.bktj);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// recycled views must point at the item they now show
			holder.imgv_addcar.setTag(position);
			bean = gilist.get(position);
			
			// Only the exact string "1" shows the badge. Any other value hides it, which also
			// clears the badge on a recycled cell.
			if (bean.getBk().equals("1")) {
				holder.bktj.setVisibility(View.VISIBLE);
			} else {
				holder.bktj.setVisibility(View.GONE);
			}
			
			ViewGroup.LayoutParams params = holder.imgv.getLayoutParams();
   			// Two image columns share the width left after 70 dp of spacing. For example, with a
   			// 1080 px screen and dip2px returning 210, the height is (1080 - 210) / 2 = 435 px.
   			params.height = (screenWidth - ToolUtils.dip2px(context, 70)) / 2;
   			Log.d("image height-->" ,  ""+params.height);
   			holder.imgv.setLayoutParams(params);
			
			// Stored in a field but read only further down in this same call.
			imgs = bean.getThumb();

            // A new listener replaces the old one on every bind. It reads the position from the
            // view's tag at click time, so a recycled button adds the item it currently shows.
            holder.imgv_addcar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();
                    ProductClassfyBean productClassfyBean = gilist.get(tag);
                    ShopcarBean shopcarBean = new ShopcarBean();
                    shopcarBean.setItemid("" + productClassfyBean.getItemid());
                    shopcarBean.setTitle(productClassfyBean.getTitle());
                    // Each tap adds a quantity of one, copying the id, title, price and thumbnail
                    // from the tapped bean.
                    shopcarBean.setNum("1");
                    shopcarBean.setPrice(productClassfyBean.getPrice());
                    shopcarBean.setThumb(productClassfyBean.getThumb());
                    AddToShopcar ats = AddToShopcar.getInstance();
                    int code = ats.add(context, shopcarBean);
                    // Code 1 shows the success text and updates the floating window's count. Code
                    // 4 shows the same text without that update. Code 3 shows the failure text,
                    // and any other code shows nothing.
                    switch (code) {
                        case 1:
                            Toast.makeText(context, "成功加入购物车", Toast.LENGTH_LONG).show();
                            FloatWindowTest.getIntence().setNum();
                            break;
                        case 3:
                            Toast.makeText(context, "加入购物车失败", Toast.LENGTH_LONG).show();
                            break;
                        case 4:
                            Toast.makeText(context, "成功加入购物车", Toast.LENGTH_LONG).show();
                            break;
                    }

                }
            });
			
			holder.title_tv.setText(bean.getTitle());
			// Price and user name are joined to fixed prefixes by string concatenation, so a null
			// value appears as the text "null".
			holder.jiage_tv.setText("￥" + bean.getPrice());
			holder.name_tv.setText("会员：" + bean.getUsername());
			// An empty or null thumbnail skips the image load and clears a reused row's image.
			if (!TextUtils.isEmpty(imgs)) {
			   IApplication.getInstance().imageLoader.displayImage(imgs, holder.imgv, options);
			} else {
			   holder.imgv.setImageDrawable(null);
			}
			return convertView;
		}	
	}
	
	/**
	 * Caches one cell's child views in the cell's tag. It is declared on the activity but used
	 * only by ClassfyAdapter5.
	 */
	public class ViewHolder{
		public TextView bktj;
		ImageView imgv, imgv_addcar;
		TextView title_tv, name_tv, jiage_tv;
	}
	
	
}

/*
 * Shows up to three featured items in a grid for the list named "shop_3". processLogic sends a
 * request tagged "zx". onFinish parses the JSON reply into ZhuanXiang beans and installs a
 * ClassfyAdapter9. That adapter binds the brand, title and thumbnail of each cell, using the image
 * options built in initView. Tapping the title's left area closes the screen.
 */
package com.evrorex.tp005.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.bean.ZhuanXiang;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.view.MyGridView;
import com.norlarel.templt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class HotGoodMore  extends BaseActivity{

    private LinearLayout title_lef_lin;
    private MyGridView gv_zhuanxiang;

    /**
     * Replaced as a whole by the parsed list when a "zx" reply arrives; the adapter is built on
     * that same list object.
     */
    private List<ZhuanXiang> zhuangXiangList = new ArrayList<ZhuanXiang>();
    private ClassfyAdapter9 classfyAdapter9;

    /**
     * Shared by every cell: images are cached in memory and on disk, fade in over 300 ms, decode
     * to RGB_565 and are subsampled by integer factors to cut memory use.
     */
    private DisplayImageOptions options;
    @Override
    protected void setContentView() {
        this.setContentView(R.layout.hot_good_more_activity);
    }

    @Override
    protected void initView() {
        title_lef_lin = (LinearLayout) findViewById(R.id.title_lef_lin);

        gv_zhuanxiang = (MyGridView) findViewById(R.id.gv_zhuanxiang);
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
        title_lef_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        request = HttpFactory.getZhuanXiang(this, this, "shop_3", "zx");
    }

    @Override
    public void onFinish(boolean success, String respond, String threadName) {
        // Only the "zx" request is handled here. A reply of six characters or fewer counts as
        // empty and leaves the grid as it was, and so does a parsed list with no items. The
        // base-class handler runs afterwards in every case.
        if ("zx".equals(threadName)
                && respond.length() > 6) {
            zhuangXiangList = JSON.parseArray(respond, ZhuanXiang.class);
            if (zhuangXiangList.size() > 0) {
                Log.d("hot shang pin--->", "title-->" + zhuangXiangList.get(0).getTitle());
                classfyAdapter9 = new ClassfyAdapter9(zhuangXiangList, HotGoodMore.this);
                gv_zhuanxiang.setAdapter(classfyAdapter9);
            }
        }
        super.onFinish(success, respond, threadName);
    }

    public class ClassfyAdapter9 extends BaseAdapter {
        private List<ZhuanXiang> list;
        private Context context;
        private LayoutInflater inflater;

        public ClassfyAdapter9(List<ZhuanXiang> list, Context context) {
            this.list = list;
            this.context = context;
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Caps the grid at three cells: a list of 5 shows 3, and a list of 2 shows 2.
            return list.size() > 3 ? 3 : list.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position rather than the bean, so code that needs item data must index
            // the list itself.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Inflation and child lookups happen only for a fresh cell. A recycled cell reuses the
            // Holder kept in its tag, so every field below is rebound on each call.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(
                        R.layout.item_main_zhuanxiang, null);

                holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                holder.tv_brand = (TextView) convertView.findViewById(R.id.tv_brand);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv_brand.setText(list.get(position).getBrand());
            holder.tv_title.setText(list.get(position).getTitle());
            IApplication.getInstance().imageLoader.displayImage(list.get(position)
                    .getThumb(), holder.iv_img, options);
            return convertView;
        }

        class Holder {
            /**
             * Only iv_img, tv_brand and tv_title are assigned; the other fields stay null.
             */
            public ImageView iv_img, iv_buy;
            public TextView tv_brand, tv_price , tv_title,iv_bk;
            public LinearLayout ll_zhuanxiang;
        }
    }
}

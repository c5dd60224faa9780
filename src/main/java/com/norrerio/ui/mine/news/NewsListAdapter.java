/*
 * Supplies rows for the news lists: each row shows an article's title, its content text and, when
 * enabled, a thumbnail loaded by Universal Image Loader. The adapter works on its own copy of the
 * article list. Callers replace the contents through updateList, which triggers a redraw. Rows are
 * recycled through NewsListViewHolder so child views are looked up only once per inflated row.
 */
package com.norrerio.ui.mine.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.beans.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯适配器
 */
public class NewsListAdapter extends BaseAdapter {

    /**
     * Private copy of the caller's articles; getCount, getItem and getView all read from it.
     */
    private List<ArticleInfo> items;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Reassigned on every getView call and only used within that call.
     */
    private NewsListViewHolder holder;
    private DisplayImageOptions displayOptions;
    /**
     * When false, every row hides its thumbnail.
     */
    private boolean showImage = false;

    public NewsListAdapter(Context context, boolean showImage, List<ArticleInfo> items) {
        this.context = context;
        this.showImage = showImage;
        // Copies the given list, so later changes to the caller's list are not seen until
        // updateList is called.
        this.items = new ArrayList<ArticleInfo>(15);
        this.items.addAll(items);
        imageLoader = ImageLoader.getInstance();
        if(P2PApplication.getInstance().getSysConfig() != null){
            // Left null when the system config is absent.
            imageUrlPrefix = P2PApplication.getInstance().getSysConfig().getImageUrlPre();
        }

        // Shows the same default drawable while loading and on failure, caches images in memory
        // and on disk, and decodes as RGB_565, which uses 2 bytes per pixel instead of 4.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_news_default_image)
                .showImageOnFail(R.drawable.icon_news_default_image).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                 .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    /**
     * Prepended to each article's pic value to build the thumbnail URL.
     */
    private String imageUrlPrefix;

    public void updateList(List<ArticleInfo> data) {
        // A null list is ignored, and the current rows stay on screen.
        if (null != data && items != null) {
            items.clear();
            items.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Only changes the flag; rows pick it up the next time getView runs for them.
     */
    public void isShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the list is replaced.
        return position;
    }

    @SuppressLint({ "ViewHolder", "InflateParams","NewApi" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView1 = convertView;
        // A fresh row is inflated and its views cached in a holder stored as the view's tag. A
        // recycled row reuses the tag, skipping findViewById.
        if (convertView1 == null) {
            convertView1 = LayoutInflater.from(context).inflate(R.layout.article_list_item, null);
            holder = new NewsListViewHolder(this);
            holder.thumbnail = (ImageView) convertView1.findViewById(R.id.imgview);
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.titleView = (TextView) convertView1.findViewById(R.id.tv);
            holder.contentView = (TextView) convertView1.findViewById(R.id.summary);
            convertView1.setTag(holder);
        } else {
            holder = (NewsListViewHolder) convertView1.getTag();
        }
        ArticleInfo article = items.get(position);
        holder.titleView.setText(article.getTitle());
        String summary = article.getContent();
        holder.contentView.setText(summary);

        // Visibility is set on both branches because a recycled row may carry the state from its
        // last use.
        if (showImage) {
            holder.thumbnail.setVisibility(View.VISIBLE);
            imageLoader.displayImage(imageUrlPrefix +items.get(position).getPic(), holder.thumbnail, displayOptions, null);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
        }
        return convertView1;
    }
}

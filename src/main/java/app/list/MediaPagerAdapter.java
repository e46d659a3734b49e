/*
 * Pages through FeedMediaModel entries, inflating one view per page from LayoutRes.mediaPageItem
 * and attaching it to the pager's container. An entry with an image path shows that image with the
 * play icon hidden; failing that, an entry with a video path shows a Glide-loaded frame with the
 * play icon visible. The inflated view is itself the page key, which is why isViewFromObject
 * compares by identity and destroyItem removes that same object.
 */
package app.list;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symedor.androidupdateinfo.dataWrapper.model.FeedMediaModel;

import java.util.List;

import app.resources.AppIcons;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public class MediaPagerAdapter extends PagerAdapter {

    Context context;
    List items;

    public MediaPagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; container.addView below attaches it, and destroyItem detaches
        // it.
        View v = LayoutInflater.from(context)
                .inflate(LayoutRes.mediaPageItem, null);

        AppCompatImageView image = v.findViewById(ViewIds.mediaImage);
        AppCompatImageView play = v.findViewById(ViewIds.playIcon);

        // The image path wins when both paths are set; with neither set, no load is made and both
        // views keep the visibility the layout gives them.
        if(!TextUtils.isEmpty(((FeedMediaModel)items.get(position)).getImagePath())){
            play.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);

            // Memory cache stays on and decoded resources are cached on disk; no centerInside is
            // applied here, so scaling follows the image view's own settings.
            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(false)
                    .placeholder(AppIcons.placeholder)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // The path string is parsed into a Uri before Glide loads it.
            Glide.with(context)
                    .load(Uri.parse(((FeedMediaModel)items.get(position)).getImagePath()))
                    .apply(requestOptions)
                    .thumbnail(0.05f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);
        } else if(!TextUtils.isEmpty(((FeedMediaModel)items.get(position)).getVideoPath())){
            // Videos show their preview frame with a play icon on top
            play.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);

            RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(false)
                    .placeholder(AppIcons.placeholder)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // Loading a video Uri into an ImageView makes Glide decode a still frame from the
            // video; thumbnail is called before apply here, but both branches set the same
            // options.
            Glide.with(context)
                    .load(Uri.parse(((FeedMediaModel)items.get(position)).getVideoPath()))
                    .thumbnail(0.05f)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);
        }

        container.addView(v);
        // The returned view is the object the pager later hands back to isViewFromObject and
        // destroyItem.
        return v;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem always returns the inflated View.
        container.removeView((View) object);
    }
}

/*
 * Binds a list of LiveStreaming items to ListView rows, each showing a title and an image that Ion
 * loads from the item's image URL. getView inflates a row only when the list offers no recycled
 * view. It caches the row's child views in a ViewHolderLiveStreaming stored as the view's tag, so
 * later binds skip the id lookups. The adapter reads the caller's list directly, so that list's
 * size and order decide getCount and what each position shows.
 */
package com.obvatix.crickwicket.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.handler.PixelResolverHander;
import com.obvatix.crickwicket.models.LiveStreaming;
import com.koushikdutta.ion.Ion;
import com.module.pixelsresolver.CustomViewHandler;

import java.util.ArrayList;

public class ListViewLiveStreamingAdapter extends BaseAdapter
{


    LayoutInflater inflater;
    Activity context;
    /**
     * Stores the caller's list itself rather than a copy. It starts null, so getCount throws if
     * the constructor was given null.
     */
    ArrayList<LiveStreaming> liveStreamingArrayList=null;
    Animation liveSteaming_img_animation,listview_animation;


    public ListViewLiveStreamingAdapter(Activity context, ArrayList<LiveStreaming> liveStreamingArrayList) {
        super();
        this.context=context;
        this.liveStreamingArrayList=liveStreamingArrayList;
        // The inflater is fetched once from the Activity, which must be non-null, and is reused
        // for every row.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return liveStreamingArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return liveStreamingArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolderLiveStreaming viewHolderLiveStreaming;

        // A null convertView means there is no row to recycle, so a row is inflated with
        // attachToRoot false and its holder is kept as the tag. A recycled row hands that holder
        // back through getTag instead.
        if(convertView==null)
        {
            convertView=inflater.inflate(R.layout.listview_livestreaming_items,viewGroup,false);
            viewHolderLiveStreaming=new ViewHolderLiveStreaming(convertView);
            // The animations are loaded again for every new row and kept in fields shared by all
            // rows.
            liveSteaming_img_animation= AnimationUtils.loadAnimation(context, R.anim.newsfeed_img_animation);
            listview_animation= AnimationUtils.loadAnimation(context, R.anim.listview_animation);
            convertView.setTag(viewHolderLiveStreaming);
        }
        else
        {
            viewHolderLiveStreaming=(ViewHolderLiveStreaming)convertView.getTag();
        }

        LiveStreaming liveStreaming=liveStreamingArrayList.get(i);
        viewHolderLiveStreaming.txtView_liveStreaming_title.setText(liveStreaming.tittle);
        // Ion fetches liveStreamImgUrl in the background and plays the shared image animation when
        // the bitmap is placed into this row's image view.
        Ion.with(context).load(liveStreaming.liveStreamImgUrl).withBitmap().animateIn(liveSteaming_img_animation).intoImageView(viewHolderLiveStreaming.imgView_liveStreaming_image);
        // Runs on every bind, so rows that scroll back into view animate again.
        convertView.startAnimation(listview_animation);
        return convertView;
    }

    public static class ViewHolderLiveStreaming
    {
        public ImageView imgView_liveStreaming_image;
        public TextView txtView_liveStreaming_title;

        public CustomViewHandler txtView_liveStreaming_title_handler;
        /**
         * Each handler wraps its view together with the shared pixel resolver instance; this
         * holder sets no sizes through them.
         */
        public CustomViewHandler imgView_liveStreaming_image_handler;

        public ViewHolderLiveStreaming(View view)
        {
            // assigning id
            txtView_liveStreaming_title=(TextView)view.findViewById(R.id.txtView_liveStreaming_title);
            imgView_liveStreaming_image=(ImageView)view.findViewById(R.id.imgView_liveStreaming_image);

            //creating custom handler
            txtView_liveStreaming_title_handler= new CustomViewHandler(txtView_liveStreaming_title, PixelResolverHander.getPixelResolverInstance());
            imgView_liveStreaming_image_handler=new CustomViewHandler(imgView_liveStreaming_image,PixelResolverHander.getPixelResolverInstance());

        }
    }
}

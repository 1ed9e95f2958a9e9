/*
 * Binds a list of NewsFeed items to ListView rows that show a heading, a description, a
 * publication date and an image fetched by Ion. getView inflates a row only when no recycled view
 * is offered. For a new row it builds a ViewHolder that looks up the child views once and sets
 * padding and margins through pixel-resolver handlers, and the holder is kept on the row as its
 * tag. Each bind fills the texts, starts the image load and plays the row animation.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.handler.PixelResolverHander;
import com.obvatix.crickwicket.models.NewsFeed;
import com.koushikdutta.ion.Ion;
import com.module.pixelsresolver.CustomViewHandler;

import java.util.ArrayList;

/**
 * Adapter for the news feed list; rows show heading, description, date and image.
 */
public class ListViewNewsFeedAdapter extends BaseAdapter
{
    Activity context;
    LayoutInflater inflater;
    /**
     * The caller's list is stored directly, so its size and order decide getCount and which item
     * each position shows.
     */
    ArrayList<NewsFeed> newsFeedArrayList;
    /**
     * Both animations are reloaded whenever a new row is inflated, so every row uses whichever
     * copies were loaded last.
     */
    Animation newsfeed_img_animation,listview_animation;

    /**
     * There is no null check: a null Activity fails at getSystemService, and a null list fails
     * later in getCount.
     */
    public ListViewNewsFeedAdapter(Activity context, ArrayList<NewsFeed> newsFeedItems)
    {
        this.context=context;
        this.newsFeedArrayList=newsFeedItems;
        this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return newsFeedArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return newsFeedArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // Only a fresh row builds a holder and reloads the animations; a recycled row gets back
        // the holder set as its tag below.
        if(convertView==null)
        {
            convertView=inflater.inflate(R.layout.listview_newsfeed_items,parent,false);
            viewHolder=new ViewHolder(convertView);
            listview_animation=AnimationUtils.loadAnimation(context, R.anim.listview_animation);
            newsfeed_img_animation=AnimationUtils.loadAnimation(context,R.anim.newsfeed_img_animation);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewsFeed newsFeedItem=newsFeedArrayList.get(i);

        // Heading, description and date are set on every bind, overwriting whatever a recycled row
        // showed before.
        viewHolder.txtView_newsFeed_heading.setText(newsFeedItem.heading);
        viewHolder.txtView_newsFeed_description.setText(newsFeedItem.description);
        viewHolder.txtView_newsFeed_date.setText(newsFeedItem.pubDate);
        // Ion fetches imgUrl in the background and animates the bitmap into the image view with
        // the shared image animation.
        Ion.with(context).load(newsFeedItem.imgUrl).withBitmap().animateIn(newsfeed_img_animation).intoImageView(viewHolder.imgView_newsFeed_image);
        // Every bind restarts the row animation, including rows that scroll back into view.
        convertView.startAnimation(listview_animation);
        return convertView;
    }

    /*Holder class for optimization*/

    public static class ViewHolder
    {
        //initializing layout variable of listview
        public ImageView imgView_newsFeed_image;
        public TextView txtView_newsFeed_heading;
        public TextView txtView_newsFeed_description;
        public TextView txtView_newsFeed_date;
        /**
         * The two layouts are looked up so that their handlers can pad the whole row and offset
         * the text block.
         */
        public LinearLayout linearLayout_newsFeedText;
        public LinearLayout linearLayout_newsFeed_main;

        //creating custom handler
        public CustomViewHandler linearLayout_newsFeed_main_handler;
        public CustomViewHandler linearLayout_newsFeedText_handler;

        public CustomViewHandler imgView_newsFeed_image_handler;
        public CustomViewHandler txtView_newsFeed_heading_handler;
        public CustomViewHandler txtView_newsFeed_description_handler;
        public CustomViewHandler txtView_newsFeed_date_handler;

        //defining constructor
        public ViewHolder(View view)
        {
            //assigning id
            linearLayout_newsFeed_main=(LinearLayout)view.findViewById(R.id.linearLayout_newsFeed_main);
            imgView_newsFeed_image=(ImageView)view.findViewById(R.id.imgView_newsFeed_image);
            linearLayout_newsFeedText=(LinearLayout)view.findViewById(R.id.linearLayout_newsFeedText);
            txtView_newsFeed_heading=(TextView)view.findViewById(R.id.txtView_newsFeed_heading);
            txtView_newsFeed_description=(TextView)view.findViewById(R.id.txtView_newsFeed_description);
            txtView_newsFeed_date=(TextView)view.findViewById(R.id.txtView_newsFeed_date);

            //creating custom handler
            linearLayout_newsFeed_main_handler=new CustomViewHandler(linearLayout_newsFeed_main,PixelResolverHander.getPixelResolverInstance());
            imgView_newsFeed_image_handler=new CustomViewHandler(imgView_newsFeed_image,PixelResolverHander.getPixelResolverInstance());
            linearLayout_newsFeedText_handler=new CustomViewHandler(linearLayout_newsFeedText,PixelResolverHander.getPixelResolverInstance());
            txtView_newsFeed_heading_handler=new CustomViewHandler(txtView_newsFeed_heading,PixelResolverHander.getPixelResolverInstance());
            txtView_newsFeed_description_handler=new CustomViewHandler(txtView_newsFeed_description,PixelResolverHander.getPixelResolverInstance());
            txtView_newsFeed_date_handler=new CustomViewHandler(txtView_newsFeed_date,PixelResolverHander.getPixelResolverInstance());

            //setting member of layout variable at unit level (i.e (40,40))
            linearLayout_newsFeed_main_handler.padding(40,40,40,40);
            // Only the main layout, the text block and the description get explicit spacing; the
            // image, heading and date keep their layout values.
            linearLayout_newsFeedText_handler.marginLeft(72);
            txtView_newsFeed_description_handler.marginTop(20);

        }
    }
}

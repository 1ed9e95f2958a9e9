/*
 * Fills a news detail screen from one NewsFeed. The constructor looks up the Activity's views, has
 * Ion load the item's image into the top ImageView with an entry animation, and starts an
 * animation on the scroll area. It then writes the heading, description, date and HTML story into
 * the text views. The view lookups must run before initializeCustomViewHandler, which wraps the
 * four text views in CustomViewHandler objects. The Activity's content view must already be set,
 * because every view comes from context.findViewById.
 */
package com.obvatix.crickwicket.resources;

import android.app.Activity;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.handler.PixelResolverHander;
import com.obvatix.crickwicket.models.NewsFeed;
import com.koushikdutta.ion.Ion;
import com.module.pixelsresolver.CustomViewHandler;

public class ActivityNewsFeedDescriptionResource
{
	 Activity context;
	 NewsFeed newsFeed;

	public ImageView imgView_newsFeed_top_activity;
	public TextView txtView_newsFeed_heading_activity;
	public TextView txtView_newsFeed_description_activity;
	public TextView txtView_newsFeed_pubDate_activity;
	public TextView txtView_newsFeed_story_activity;

	public Animation img_newsfeed_activity_top_animation;
	public Animation description_bottom_top_animation;

	 ScrollView scroolView_detail;

	/**
	 * Public so callers can reach each text view's handler after construction.
	 */
	public CustomViewHandler txtView_newsFeed_heading_activity_handler;
	public CustomViewHandler txtView_newsFeed_description_activity_handler;
	public CustomViewHandler txtView_newsFeed_pubDate_activity_handler;
	public CustomViewHandler txtView_newsFeed_story_activity_handler;


    /**
     * Order matters: initializeResources must fill the view fields first, otherwise the handlers
     * would be built from null fields.
     */
    public ActivityNewsFeedDescriptionResource(Activity context, NewsFeed newsFeed)
    {
        this.context=context;
		this.newsFeed=newsFeed;
		initializeResources();
		initializeCustomViewHandler();
		generateResourcesWithHandler();
		addViewListner();
		setTextviewText();
		setTextViewTypeFaces();
		setTextviewTextSize();
    }

	private void initializeResources()
	{
		// findViewById returns null when the current layout lacks the id, and the setText and
		// startAnimation calls below would then throw NullPointerException.
		scroolView_detail=(ScrollView)context.findViewById(R.id.scroolView_detail);
		imgView_newsFeed_top_activity = (ImageView) context.findViewById(R.id.imgView_newsFeed_top_activity);
		txtView_newsFeed_heading_activity = (TextView) context.findViewById(R.id.txtView_newsFeed_heading_activity);
		txtView_newsFeed_description_activity = (TextView) context.findViewById(R.id.txtView_newsFeed_description_activity);
		txtView_newsFeed_pubDate_activity = (TextView) context.findViewById(R.id.txtView_newsFeed_pubDate_activity);
		txtView_newsFeed_story_activity = (TextView) context.findViewById(R.id.txtView_newsFeed_story_activity);

		// The first animation runs when Ion sets the image; the second is started on the scroll
		// view at once.
		img_newsfeed_activity_top_animation = AnimationUtils.loadAnimation(context, R.anim.img_newsfeed_activity_top_animation);
		description_bottom_top_animation = AnimationUtils.loadAnimation(context, R.anim.listview_animation);

		// Loading is asynchronous, so the text below is set without waiting for the image.
		Ion.with(context).load(newsFeed.imgUrl).withBitmap().animateIn(img_newsfeed_activity_top_animation).intoImageView(imgView_newsFeed_top_activity);
		scroolView_detail.startAnimation(description_bottom_top_animation);
		txtView_newsFeed_heading_activity.setText(newsFeed.heading);
		txtView_newsFeed_description_activity.setText(newsFeed.description);
		txtView_newsFeed_pubDate_activity.setText(newsFeed.pubDate);
		// story holds HTML, so Html.fromHtml turns its markup into styled text instead of showing
		// raw tags.
		txtView_newsFeed_story_activity.setText(Html.fromHtml(newsFeed.story));
	}
	private void initializeCustomViewHandler()
	{
		// Each handler pairs one text view with the object returned by
		// PixelResolverHander.getPixelResolverInstance().
		txtView_newsFeed_heading_activity_handler = new CustomViewHandler(txtView_newsFeed_heading_activity, PixelResolverHander.getPixelResolverInstance());
		txtView_newsFeed_description_activity_handler = new CustomViewHandler(txtView_newsFeed_description_activity, PixelResolverHander.getPixelResolverInstance());
		txtView_newsFeed_pubDate_activity_handler = new CustomViewHandler(txtView_newsFeed_pubDate_activity, PixelResolverHander.getPixelResolverInstance());
		txtView_newsFeed_story_activity_handler = new CustomViewHandler(txtView_newsFeed_story_activity, PixelResolverHander.getPixelResolverInstance());
	}
	private void generateResourcesWithHandler()
	{
	}
	private void addViewListner()
	{
	}
	private void setTextviewText()
	{
	}
	private void setTextViewTypeFaces()
	{

	}
	private void setTextviewTextSize()
	{

	}
}

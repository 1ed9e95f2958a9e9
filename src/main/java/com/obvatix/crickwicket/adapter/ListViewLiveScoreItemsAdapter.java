/*
 * Binds a list of LiveScore entries to list rows. getView inflates listview_live_score_items only
 * for rows that have no view to reuse, caches the row's views in a ViewHolder stored as the row's
 * tag, and sizes some cells through CustomViewHandler objects. Every call then fills the row from
 * the entry at that position. The centre score text comes from complete, currentScores and
 * timestamp, and a future timestamp replaces the score with "Upcoming". setBatsmen and setBowler
 * fill fixed player slots, and getFlagId picks a flag image from a lowercased team name.
 */
package com.obvatix.crickwicket.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.handler.PixelResolverHander;
import com.obvatix.crickwicket.models.Batsmen;
import com.obvatix.crickwicket.models.Bowler;
import com.obvatix.crickwicket.models.LiveScore;
import com.module.pixelsresolver.CustomViewHandler;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter for live score rows. Each row shows two teams with flags, a central score block, a
 * target or result line, and batsman and bowler table cells that are looked up, sized and filled
 * here.
 */
public class ListViewLiveScoreItemsAdapter extends BaseAdapter {

	/**
	 * The Activity is used only in the constructor, to get the LayoutInflater.
	 */
	Activity context;
	LayoutInflater inflater;
	/**
	 * The caller's list is held by reference, so getCount, getItem and getView always read its
	 * current contents.
	 */
	ArrayList<LiveScore> liveScoreArrayList;

	/**
	 * These handler fields belong to the adapter, not to a row. Each inflation in getView replaces
	 * them with handlers for the new row's views, so afterwards they point at the most recently
	 * inflated row.
	 */
	public CustomViewHandler txtView_teamNameLeft_handler;
	public CustomViewHandler txtView_teamNameRight_handler;

	public CustomViewHandler txtView_batsmen_row1_name_handler;
	public CustomViewHandler txtView_batsmen_row1_run_handler;
	public CustomViewHandler txtView_batsmen_row1_ball_handler;
	public CustomViewHandler txtView_batsmen_row1_4s_handler;
	public CustomViewHandler txtView_batsmen_row1_6s_handler;
	public CustomViewHandler txtView_batsmen_row1_SR_handler;
	public CustomViewHandler txtView_batsmen_row1_HS_handler;

	public CustomViewHandler txtView_batsmen_row2_name_handler;
	public CustomViewHandler txtView_batsmen_row2_run_handler;
	public CustomViewHandler txtView_batsmen_row2_ball_handler;
	public CustomViewHandler txtView_batsmen_row2_4s_handler;
	public CustomViewHandler txtView_batsmen_row2_6s_handler;
	public CustomViewHandler txtView_batsmen_row2_SR_handler;
	public CustomViewHandler txtView_batsmen_row2_HS_handler;

	public CustomViewHandler txtView_batsmen_row3_name_handler;
	public CustomViewHandler txtView_batsmen_row3_run_handler;
	public CustomViewHandler txtView_batsmen_row3_ball_handler;
	public CustomViewHandler txtView_batsmen_row3_4s_handler;
	public CustomViewHandler txtView_batsmen_row3_6s_handler;
	public CustomViewHandler txtView_batsmen_row3_SR_handler;
	public CustomViewHandler txtView_batsmen_row3_HS_handler;

	/**
	 * Bowler handlers follow the same rule as the batsman handlers: they are replaced on every
	 * inflation and size only that new row.
	 */
	public CustomViewHandler txtView_bowlers_row1_name_handler;
	public CustomViewHandler txtView_bowlers_row1_over_handler;
	public CustomViewHandler txtView_bowlers_row1_run_handler;
	public CustomViewHandler txtView_bowlers_row1_wicket_handler;
	public CustomViewHandler txtView_bowlers_row1_eCon_handler;
	public CustomViewHandler txtView_bowlers_row1_os_handler;
	public CustomViewHandler txtView_bowlers_row1_4s_handler;
	public CustomViewHandler txtView_bowlers_row1_6s_handler;

	public CustomViewHandler txtView_bowlers_row2_name_handler;
	public CustomViewHandler txtView_bowlers_row2_over_handler;
	public CustomViewHandler txtView_bowlers_row2_run_handler;
	public CustomViewHandler txtView_bowlers_row2_wicket_handler;
	public CustomViewHandler txtView_bowlers_row2_eCon_handler;
	public CustomViewHandler txtView_bowlers_row2_os_handler;
	public CustomViewHandler txtView_bowlers_row2_4s_handler;
	public CustomViewHandler txtView_bowlers_row2_6s_handler;

	public ListViewLiveScoreItemsAdapter(Activity context, ArrayList<LiveScore> liveScoreArrayList) {
		super();
		this.context = context;

		this.liveScoreArrayList = liveScoreArrayList;

		// The inflater is fetched once here and reused for every row that getView inflates.
		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Row count follows the list size at the time of the call, so an empty list shows no rows.
		return liveScoreArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return liveScoreArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not tied to a match and shift when entries are
		// inserted or removed.
		return position;
	}

	/**
	 * Builds or reuses a row, then binds every cell from the entry at position. A new row is
	 * inflated, its views are cached and its cells are sized once. A reused row gets its holder
	 * back from the tag and keeps the sizing it was given when it was created. Binding writes
	 * every cell whose content can differ between matches, so nothing from the previous entry is
	 * left behind.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View rowView = convertView;

		// A null convertView means no recycled row is available, so a fresh row is built and its
		// views are looked up once.
		if (rowView == null) {

			// Passing parent with attachToRoot false lets the row's layout params come from the
			// list without adding the row to it here.
			rowView = inflater.inflate(R.layout.listview_live_score_items, parent, false);
			holder = new ViewHolder();

			// Each lookup is done once per inflated row; later calls for a recycled row read these
			// cached references from the holder instead.
			holder.imgView_teamFlagLeft = (ImageView) rowView.findViewById(R.id.imgView_teamFlagLeft);
			holder.txtView_teamNameLeft = (TextView) rowView.findViewById(R.id.txtView_teamNameLeft);

			holder.txtView_onGoingTeamName_centerTop = (TextView) rowView.findViewById(R.id.txtView_onGoingTeamName_centerTop);
			holder.txtView_mainScore = (TextView) rowView.findViewById(R.id.txtView_mainScore);
			holder.txtView_overs_centerBottom = (TextView) rowView.findViewById(R.id.txtView_overs_centerBottom);

			holder.imgView_teamFlagRight = (ImageView) rowView.findViewById(R.id.imgView_teamFlagRight);
			holder.txtView_teamNameRight = (TextView) rowView.findViewById(R.id.txtView_teamNameRight);

			holder.txtView_target_score = (TextView) rowView.findViewById(R.id.txtView_target_score);

			holder.txtView_batsmen_row1_name = (TextView) rowView.findViewById(R.id.txtView_batsmen_row1_name);
			holder.txtView_batsmen_row1_run = (TextView) rowView.findViewById(R.id.txtView_batsmen_row1_run);
			holder.txtView_batsmen_row1_ball = (TextView) rowView.findViewById(R.id.txtView_batsmen_row1_ball);
			holder.txtView_batsmen_row1_4s = (TextView) rowView.findViewById(R.id.txtView_batsmen_row1_4s);
			holder.txtView_batsmen_row1_6s = (TextView) rowView.findViewById(R.id.txtView_batsmen_row1_6s);
			holder.txtView_batsmen_row1_SR = (TextView) rowView.findViewById(R.id.txtView_batsmen_row1_SR);
			holder.txtView_batsmen_row1_HS = (TextView) rowView.findViewById(R.id.txtView_batsmen_row1_HS);

			holder.txtView_batsmen_row2_name = (TextView) rowView.findViewById(R.id.txtView_batsmen_row2_name);
			holder.txtView_batsmen_row2_run = (TextView) rowView.findViewById(R.id.txtView_batsmen_row2_run);
			holder.txtView_batsmen_row2_ball = (TextView) rowView.findViewById(R.id.txtView_batsmen_row2_ball);
			holder.txtView_batsmen_row2_4s = (TextView) rowView.findViewById(R.id.txtView_batsmen_row2_4s);
			holder.txtView_batsmen_row2_6s = (TextView) rowView.findViewById(R.id.txtView_batsmen_row2_6s);
			holder.txtView_batsmen_row2_SR = (TextView) rowView.findViewById(R.id.txtView_batsmen_row2_SR);
			holder.txtView_batsmen_row2_HS = (TextView) rowView.findViewById(R.id.txtView_batsmen_row2_HS);

			holder.txtView_batsmen_row3_name = (TextView) rowView.findViewById(R.id.txtView_batsmen_row3_name);
			holder.txtView_batsmen_row3_run = (TextView) rowView.findViewById(R.id.txtView_batsmen_row3_run);
			holder.txtView_batsmen_row3_ball = (TextView) rowView.findViewById(R.id.txtView_batsmen_row3_ball);
			holder.txtView_batsmen_row3_4s = (TextView) rowView.findViewById(R.id.txtView_batsmen_row3_4s);
			holder.txtView_batsmen_row3_6s = (TextView) rowView.findViewById(R.id.txtView_batsmen_row3_6s);
			holder.txtView_batsmen_row3_SR = (TextView) rowView.findViewById(R.id.txtView_batsmen_row3_SR);
			holder.txtView_batsmen_row3_HS = (TextView) rowView.findViewById(R.id.txtView_batsmen_row3_HS);

			holder.txtView_bowlers_row1_name = (TextView) rowView.findViewById(R.id.txtView_bowlers_row1_name);
			holder.txtView_bowlers_row1_over = (TextView) rowView.findViewById(R.id.txtView_bowlers_row1_over);
			holder.txtView_bowlers_row1_run = (TextView) rowView.findViewById(R.id.txtView_bowlers_row1_run);
			holder.txtView_bowlers_row1_wicket = (TextView) rowView.findViewById(R.id.txtView_bowlers_row1_wicket);
			holder.txtView_bowlers_row1_eCon = (TextView) rowView.findViewById(R.id.txtView_bowlers_row1_eCon);
			holder.txtView_bowlers_row1_os = (TextView) rowView.findViewById(R.id.txtView_bowlers_row1_os);
			holder.txtView_bowlers_row1_4s = (TextView) rowView.findViewById(R.id.txtView_bowlers_row1_4s);
			holder.txtView_bowlers_row1_6s = (TextView) rowView.findViewById(R.id.txtView_bowlers_row1_6s);

			holder.txtView_bowlers_row2_name = (TextView) rowView.findViewById(R.id.txtView_bowlers_row2_name);
			holder.txtView_bowlers_row2_over = (TextView) rowView.findViewById(R.id.txtView_bowlers_row2_over);
			holder.txtView_bowlers_row2_run = (TextView) rowView.findViewById(R.id.txtView_bowlers_row2_run);
			holder.txtView_bowlers_row2_wicket = (TextView) rowView.findViewById(R.id.txtView_bowlers_row2_wicket);
			holder.txtView_bowlers_row2_eCon = (TextView) rowView.findViewById(R.id.txtView_bowlers_row2_eCon);
			holder.txtView_bowlers_row2_os = (TextView) rowView.findViewById(R.id.txtView_bowlers_row2_os);
			holder.txtView_bowlers_row2_4s = (TextView) rowView.findViewById(R.id.txtView_bowlers_row2_4s);
			holder.txtView_bowlers_row2_6s = (TextView) rowView.findViewById(R.id.txtView_bowlers_row2_6s);

			holder.imgView_scoreBoard = (ImageView) rowView.findViewById(R.id.imgView_scoreBoard);

			// Each handler wraps one new TextView together with the shared instance from
			// PixelResolverHander.getPixelResolverInstance(). The sizing calls below act through
			// these wrappers.
			txtView_teamNameLeft_handler = new CustomViewHandler(holder.txtView_teamNameLeft, PixelResolverHander.getPixelResolverInstance());
			txtView_teamNameRight_handler = new CustomViewHandler(holder.txtView_teamNameRight, PixelResolverHander.getPixelResolverInstance());

			txtView_batsmen_row1_name_handler = new CustomViewHandler(holder.txtView_batsmen_row1_name, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row1_run_handler = new CustomViewHandler(holder.txtView_batsmen_row1_run, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row1_ball_handler = new CustomViewHandler(holder.txtView_batsmen_row1_ball, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row1_4s_handler = new CustomViewHandler(holder.txtView_batsmen_row1_4s, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row1_6s_handler = new CustomViewHandler(holder.txtView_batsmen_row1_6s, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row1_SR_handler = new CustomViewHandler(holder.txtView_batsmen_row1_SR, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row1_HS_handler = new CustomViewHandler(holder.txtView_batsmen_row1_HS, PixelResolverHander.getPixelResolverInstance());

			txtView_batsmen_row2_name_handler = new CustomViewHandler(holder.txtView_batsmen_row2_name, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row2_run_handler = new CustomViewHandler(holder.txtView_batsmen_row2_run, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row2_ball_handler = new CustomViewHandler(holder.txtView_batsmen_row2_ball, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row2_4s_handler = new CustomViewHandler(holder.txtView_batsmen_row2_4s, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row2_6s_handler = new CustomViewHandler(holder.txtView_batsmen_row2_6s, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row2_SR_handler = new CustomViewHandler(holder.txtView_batsmen_row2_SR, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row2_HS_handler = new CustomViewHandler(holder.txtView_batsmen_row2_HS, PixelResolverHander.getPixelResolverInstance());

			txtView_batsmen_row3_name_handler = new CustomViewHandler(holder.txtView_batsmen_row3_name, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row3_run_handler = new CustomViewHandler(holder.txtView_batsmen_row3_run, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row3_ball_handler = new CustomViewHandler(holder.txtView_batsmen_row3_ball, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row3_4s_handler = new CustomViewHandler(holder.txtView_batsmen_row3_4s, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row3_6s_handler = new CustomViewHandler(holder.txtView_batsmen_row3_6s, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row3_SR_handler = new CustomViewHandler(holder.txtView_batsmen_row3_SR, PixelResolverHander.getPixelResolverInstance());
			txtView_batsmen_row3_HS_handler = new CustomViewHandler(holder.txtView_batsmen_row3_HS, PixelResolverHander.getPixelResolverInstance());

			// Both team name cells get the same width value of 228, which keeps the left and right
			// halves of the header matched.
			txtView_teamNameLeft_handler.width(228);
			txtView_teamNameRight_handler.width(228);
			// The ball, sixes, strike rate and high score columns are given the same margins in
			// all three batsman rows so that their columns line up.
			txtView_batsmen_row1_ball_handler.marginLeft(48);
			txtView_batsmen_row1_ball_handler.marginRight(48);
			txtView_batsmen_row2_ball_handler.marginLeft(48);
			txtView_batsmen_row2_ball_handler.marginRight(48);
			txtView_batsmen_row3_ball_handler.marginLeft(48);
			txtView_batsmen_row3_ball_handler.marginRight(48);
			txtView_batsmen_row1_6s_handler.marginLeft(48);
			txtView_batsmen_row1_6s_handler.marginRight(48);
			txtView_batsmen_row2_6s_handler.marginLeft(48);
			txtView_batsmen_row2_6s_handler.marginRight(48);
			txtView_batsmen_row3_6s_handler.marginLeft(48);
			txtView_batsmen_row3_6s_handler.marginRight(48);
			txtView_batsmen_row1_SR_handler.marginLeft(40);
			txtView_batsmen_row1_SR_handler.marginRight(40);
			txtView_batsmen_row2_SR_handler.marginLeft(40);
			txtView_batsmen_row2_SR_handler.marginRight(40);
			txtView_batsmen_row3_SR_handler.marginLeft(40);
			txtView_batsmen_row3_SR_handler.marginRight(40);
			txtView_batsmen_row1_HS_handler.marginLeft(40);
			// The last batsman column gets a right margin of 120 instead of 40, which sets the
			// trailing space of the row.
			txtView_batsmen_row1_HS_handler.marginRight(120);
			txtView_batsmen_row2_HS_handler.marginLeft(40);
			txtView_batsmen_row2_HS_handler.marginRight(120);
			txtView_batsmen_row3_HS_handler.marginLeft(40);
			txtView_batsmen_row3_HS_handler.marginRight(120);

			// Bowler handlers are created after the batsman sizing but in the same inflation
			// branch, so they too size only the new row.
			txtView_bowlers_row1_name_handler = new CustomViewHandler(holder.txtView_bowlers_row1_name, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row1_over_handler = new CustomViewHandler(holder.txtView_bowlers_row1_over, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row1_run_handler = new CustomViewHandler(holder.txtView_bowlers_row1_run, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row1_wicket_handler = new CustomViewHandler(holder.txtView_bowlers_row1_wicket, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row1_eCon_handler = new CustomViewHandler(holder.txtView_bowlers_row1_eCon, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row1_os_handler = new CustomViewHandler(holder.txtView_bowlers_row1_os, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row1_4s_handler = new CustomViewHandler(holder.txtView_bowlers_row1_4s, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row1_6s_handler = new CustomViewHandler(holder.txtView_bowlers_row1_6s, PixelResolverHander.getPixelResolverInstance());

			txtView_bowlers_row2_name_handler = new CustomViewHandler(holder.txtView_bowlers_row2_name, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row2_over_handler = new CustomViewHandler(holder.txtView_bowlers_row2_over, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row2_run_handler = new CustomViewHandler(holder.txtView_bowlers_row2_run, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row2_wicket_handler = new CustomViewHandler(holder.txtView_bowlers_row2_wicket, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row2_eCon_handler = new CustomViewHandler(holder.txtView_bowlers_row2_eCon, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row2_os_handler = new CustomViewHandler(holder.txtView_bowlers_row2_os, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row2_4s_handler = new CustomViewHandler(holder.txtView_bowlers_row2_4s, PixelResolverHander.getPixelResolverInstance());
			txtView_bowlers_row2_6s_handler = new CustomViewHandler(holder.txtView_bowlers_row2_6s, PixelResolverHander.getPixelResolverInstance());

			// The run, wicket, economy, os and sixes columns get matching margins in both bowler
			// rows. The name, over and fours cells get none.
			txtView_bowlers_row1_run_handler.marginLeft(48);
			txtView_bowlers_row1_run_handler.marginRight(40);
			txtView_bowlers_row2_run_handler.marginLeft(48);
			txtView_bowlers_row2_run_handler.marginRight(40);

			txtView_bowlers_row1_wicket_handler.marginLeft(40);
			txtView_bowlers_row1_wicket_handler.marginRight(40);
			txtView_bowlers_row2_wicket_handler.marginLeft(40);
			txtView_bowlers_row2_wicket_handler.marginRight(40);

			// The economy cells get only a right margin; their left side relies on the run cell's
			// right margin of 40.
			txtView_bowlers_row1_eCon_handler.marginRight(40);

			txtView_bowlers_row2_eCon_handler.marginRight(40);

			txtView_bowlers_row1_os_handler.marginLeft(40);
			txtView_bowlers_row1_os_handler.marginRight(40);
			txtView_bowlers_row2_os_handler.marginLeft(40);
			txtView_bowlers_row2_os_handler.marginRight(40);

			txtView_bowlers_row1_6s_handler.marginLeft(40);
			// As in the batsman rows, the last column gets a right margin of 120.
			txtView_bowlers_row1_6s_handler.marginRight(120);
			txtView_bowlers_row2_6s_handler.marginLeft(40);
			txtView_bowlers_row2_6s_handler.marginRight(120);
		} else {
			// Reuse depends on the setTag call at the end of this method, which every earlier call
			// made on this view.
			holder = (ViewHolder) convertView.getTag();
		}

		// Entries are read by position, so position must be below getCount.
		LiveScore liveScoreObj = liveScoreArrayList.get(position);

		// getFlagId matches with a case-sensitive contains, so the names are lowercased first.
		// Team names must not be null here.
		holder.imgView_teamFlagLeft.setImageResource(getFlagId(liveScoreObj.teamNameLeft.toLowerCase()));
		holder.imgView_teamFlagRight.setImageResource(getFlagId(liveScoreObj.teamNameRight.toLowerCase()));

		// Names are shown in upper case whatever case the data uses.
		holder.txtView_teamNameLeft.setText(liveScoreObj.teamNameLeft.toUpperCase());
		holder.txtView_teamNameRight.setText(liveScoreObj.teamNameRight.toUpperCase());

		// A recycled row may still show another match's team label, overs and target.
		holder.txtView_onGoingTeamName_centerTop.setText("");
		holder.txtView_overs_centerBottom.setText("");
		holder.txtView_target_score.setText("");

		// In every branch below the main score is written, so unlike the three cleared cells it
		// does not need resetting.
		if (liveScoreObj.complete == null) // match is not completed
		{
			// currentScores can be null for an unfinished match. In that case only the main score
			// is set, and the team label, overs and target stay empty.
			if (liveScoreObj.currentScores != null) {
				// The first two space-separated tokens become the centre label and the main score.
				// For "IND 180/4 (...)" the label is "IND" and the score is "180/4". A value with
				// no space makes rawData[1] go out of range and throws.
				String[] rawData = liveScoreObj.currentScores.split(" ");
				holder.txtView_mainScore.setText(rawData[1]);
				holder.txtView_onGoingTeamName_centerTop.setText(rawData[0]);
				// The overs text runs from just after the first "(" to one character before the
				// first ")", so the last character inside the brackets is dropped. If either
				// bracket is missing, the indices go out of range and substring throws.
				String ov = liveScoreObj.currentScores.substring(liveScoreObj.currentScores.indexOf("(") + 1, liveScoreObj.currentScores.indexOf(")") - 1);
				holder.txtView_overs_centerBottom.setText(ov);
				// teamATarget goes through Html.fromHtml, so any HTML markup in it is shown as
				// styled text, not as raw tags.
				holder.txtView_target_score.setText(Html.fromHtml(liveScoreObj.teamATarget));
			} else {
				// Without currentScores an unfinished match still shows "Finished"; the timestamp
				// check below can change that to "Upcoming".
				holder.txtView_mainScore.setText("Finished");
			}
		} else // match is completed
		{
			// For a finished match the completion text takes the target line, and the centre label
			// and overs stay empty.
			holder.txtView_target_score.setText(liveScoreObj.complete);
			holder.txtView_mainScore.setText("Finished");
		}

		// if current time is less than match time start.
		if (liveScoreObj.timestamp != null) {
			try {
				// The timestamp is compared with Calendar time in milliseconds since the epoch, so
				// it must use the same unit.
				Long timeStamp = Long.parseLong(liveScoreObj.timestamp);
				Calendar calendar = Calendar.getInstance();
				Long currentTime = calendar.getTimeInMillis();

				// A start time later than now replaces whatever main score was set above with
				// "Upcoming". If the text does not parse as a long, the exception is swallowed and
				// the score set above stays.
				if (timeStamp > currentTime) {
					holder.txtView_mainScore.setText("Upcoming");
				}
			} catch (Exception e) {
			}
		}

		// The first three batsmen and first two bowlers; a row with no player is emptied, since
		// rows are recycled.
		setBatsmen(liveScoreObj.batsmenArrayList, 0, holder.txtView_batsmen_row1_name, holder.txtView_batsmen_row1_run, holder.txtView_batsmen_row1_ball, holder.txtView_batsmen_row1_4s, holder.txtView_batsmen_row1_6s, holder.txtView_batsmen_row1_SR, holder.txtView_batsmen_row1_HS);
		// Row 2 shows batsman index 1 and row 3 index 2. Any batsmen past index 2, or bowlers past
		// index 1, are not shown.
		setBatsmen(liveScoreObj.batsmenArrayList, 1, holder.txtView_batsmen_row2_name, holder.txtView_batsmen_row2_run, holder.txtView_batsmen_row2_ball, holder.txtView_batsmen_row2_4s, holder.txtView_batsmen_row2_6s, holder.txtView_batsmen_row2_SR, holder.txtView_batsmen_row2_HS);
		setBatsmen(liveScoreObj.batsmenArrayList, 2, holder.txtView_batsmen_row3_name, holder.txtView_batsmen_row3_run, holder.txtView_batsmen_row3_ball, holder.txtView_batsmen_row3_4s, holder.txtView_batsmen_row3_6s, holder.txtView_batsmen_row3_SR, holder.txtView_batsmen_row3_HS);
		setBowler(liveScoreObj.bowlerArrayList, 0, holder.txtView_bowlers_row1_name, holder.txtView_bowlers_row1_over, holder.txtView_bowlers_row1_os, holder.txtView_bowlers_row1_run, holder.txtView_bowlers_row1_wicket, holder.txtView_bowlers_row1_eCon, holder.txtView_bowlers_row1_4s, holder.txtView_bowlers_row1_6s);
		setBowler(liveScoreObj.bowlerArrayList, 1, holder.txtView_bowlers_row2_name, holder.txtView_bowlers_row2_over, holder.txtView_bowlers_row2_os, holder.txtView_bowlers_row2_run, holder.txtView_bowlers_row2_wicket, holder.txtView_bowlers_row2_eCon, holder.txtView_bowlers_row2_4s, holder.txtView_bowlers_row2_6s);

		// The tag is set on every call. For a new row this is what lets the next reuse find its
		// holder.
		rowView.setTag(holder);
		return rowView;
	}

	/**
	 * Fills one batsman row from the list entry at index. A null list or a list of size index or
	 * less both fall back to an empty Batsmen, so out-of-range indexes never throw.
	 */
	private void setBatsmen(ArrayList<Batsmen> batsmenList, int index, TextView name, TextView run, TextView ball, TextView fours, TextView sixes, TextView strikeRate, TextView highScore) {
		// A missing player is an empty Batsmen, whose null fields empty the cells.
		Batsmen batsmen = batsmenList != null && batsmenList.size() > index ? batsmenList.get(index) : new Batsmen();
		name.setText(batsmen.batsmenName);
		run.setText(batsmen.batsmenRun);
		ball.setText(batsmen.batsmenBall);
		fours.setText(batsmen.batsmenFours);
		sixes.setText(batsmen.batsmenSixs);
		strikeRate.setText(batsmen.batsmen_SR);
		highScore.setText(batsmen.batsmen_HS);
	}

	/**
	 * Works like setBatsmen for bowlers. In the parameter order, os comes right after over, before
	 * run. The call sites pass cells in this order, not in the order of the ViewHolder fields.
	 */
	private void setBowler(ArrayList<Bowler> bowlerList, int index, TextView name, TextView over, TextView os, TextView run, TextView wicket, TextView eCon, TextView fours, TextView sixes) {
		Bowler bowler = bowlerList != null && bowlerList.size() > index ? bowlerList.get(index) : new Bowler();
		name.setText(bowler.bowlersName);
		over.setText(bowler.bowlersOver);
		os.setText(bowler.bowlers_os);
		run.setText(bowler.bowlersRun);
		wicket.setText(bowler.bowlersWicket);
		eCon.setText(bowler.bowlers_eCon);
		fours.setText(bowler.bowlersFourss);
		sixes.setText(bowler.bowlersSixs);
	}

	/**
	 * Returns the flag drawable for a team name. The tests run top to bottom and the first match
	 * wins. Because contains is also accepted, a lowercased name with extra words still matches;
	 * for example "india a" gives the India flag. A name that contains two listed countries gets
	 * the one tested first, and a name that matches none gets the India flag.
	 */
	public int getFlagId(String country) {
		int countryId;

		// contains is case-sensitive, so a name that is not lowercase matches only through
		// equalsIgnoreCase, which needs the exact country name.
		if (country.equalsIgnoreCase("pakistan") || country.contains("pakistan"))
			countryId = R.drawable.img_flag_pakistan;
		else if (country.equalsIgnoreCase("india") || country.contains("india"))
			countryId = R.drawable.img_flag_india;
		else if (country.equalsIgnoreCase("australia") || country.contains("australia"))
			countryId = R.drawable.img_flag_australia;
		else if (country.equalsIgnoreCase("afghanistan") || country.contains("afghanistan"))
			countryId = R.drawable.img_flag_afghanistan;
		else if (country.equalsIgnoreCase("bangladesh") || country.contains("bangladesh"))
			countryId = R.drawable.img_flag_bangladesh;
		else if (country.equalsIgnoreCase("sri lanka") || country.contains("sri lanka"))
			countryId = R.drawable.img_flag_srilanka;
		else if (country.equalsIgnoreCase("oman") || country.contains("oman"))
			countryId = R.drawable.img_flag_oman;
		else if (country.equalsIgnoreCase("ireland") || country.contains("ireland"))
			countryId = R.drawable.img_flag_ireland;
		else if (country.equalsIgnoreCase("netherlands") || country.contains("netherlands"))
			countryId = R.drawable.img_flag_netherland;
		else if (country.equalsIgnoreCase("zimbabwe") || country.contains("zimbabwe"))
			countryId = R.drawable.img_flag_zimbabwe;
		else if (country.equalsIgnoreCase("hong kong") || country.contains("hong kong"))
			countryId = R.drawable.img_flag_hongkong;
		else if (country.equalsIgnoreCase("scotland") || country.contains("scotland"))
			countryId = R.drawable.img_flag_scotland;
		else if (country.equalsIgnoreCase("england") || country.contains("england"))
			countryId = R.drawable.img_flag_england;
		else if (country.equalsIgnoreCase("south africa") || country.contains("south africa"))
			countryId = R.drawable.img_flag_south_africa;
		else if (country.equalsIgnoreCase("west indies") || country.contains("west indies"))
			countryId = R.drawable.img_flag_westindies;
		else if (country.equalsIgnoreCase("new zealand") || country.contains("new zealand"))
			countryId = R.drawable.img_flag_newzealand;
		else
			countryId = R.drawable.img_flag_india;

		// The result is always a drawable id, never zero, because the final else supplies a
		// default.
		return countryId;
	}

	/**
	 * Holds the looked-up views of one inflated row. It is kept as the row's tag so that recycled
	 * rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView imgView_teamFlagLeft;
		public TextView txtView_teamNameLeft;
		public TextView txtView_onGoingTeamName_centerTop;
		public TextView txtView_mainScore;
		public TextView txtView_overs_centerBottom;

		public ImageView imgView_teamFlagRight;
		public TextView txtView_teamNameRight;

		public TextView txtView_target_score;

		public TextView txtView_batsmen_row1_name;
		public TextView txtView_batsmen_row1_run;
		public TextView txtView_batsmen_row1_ball;
		public TextView txtView_batsmen_row1_4s;
		public TextView txtView_batsmen_row1_6s;
		public TextView txtView_batsmen_row1_SR;
		public TextView txtView_batsmen_row1_HS;

		public TextView txtView_batsmen_row2_name;
		public TextView txtView_batsmen_row2_run;
		public TextView txtView_batsmen_row2_ball;
		public TextView txtView_batsmen_row2_4s;
		public TextView txtView_batsmen_row2_6s;
		public TextView txtView_batsmen_row2_SR;
		public TextView txtView_batsmen_row2_HS;

		public TextView txtView_batsmen_row3_name;
		public TextView txtView_batsmen_row3_run;
		public TextView txtView_batsmen_row3_ball;
		public TextView txtView_batsmen_row3_4s;
		public TextView txtView_batsmen_row3_6s;
		public TextView txtView_batsmen_row3_SR;
		public TextView txtView_batsmen_row3_HS;

		public TextView txtView_bowlers_row1_name;
		public TextView txtView_bowlers_row1_over;
		public TextView txtView_bowlers_row1_run;
		public TextView txtView_bowlers_row1_wicket;
		public TextView txtView_bowlers_row1_eCon;
		public TextView txtView_bowlers_row1_os;
		public TextView txtView_bowlers_row1_4s;
		public TextView txtView_bowlers_row1_6s;

		public TextView txtView_bowlers_row2_name;
		public TextView txtView_bowlers_row2_over;
		public TextView txtView_bowlers_row2_run;
		public TextView txtView_bowlers_row2_wicket;
		public TextView txtView_bowlers_row2_eCon;
		public TextView txtView_bowlers_row2_os;
		public TextView txtView_bowlers_row2_4s;
		public TextView txtView_bowlers_row2_6s;

		public ImageView imgView_scoreBoard;
		
		/**
		 * These TableRow fields are declared but are not assigned by getView.
		 */
		public TableRow 
		
		batsmen_row1,batsmen_row2,batsmen_row3,
		
		bowlers_row1,bowlers_row2;
		
	}

}

/*
 * Fetches a points table as JSON, parses it into PointTable objects and shows two ranked
 * ListViews, one per group, for one of two stages picked from a spinner. The constructor looks up
 * every view, wraps the views in CustomViewHandler objects with fixed padding and width values,
 * fills the spinner and starts the request. onCompleted keeps the parsed list in allPointTable,
 * shows the container and selects the Super 10 view. Each stage reads fixed index ranges of that
 * one shared list: 0–4 and 4–8 for the group stage, 8–13 and 13–18 for Super 10. Each range is
 * sorted in place inside the shared list. A failed or unparsable response shows a retry button
 * that hides itself and runs the fetch again.
 */
package com.obvatix.crickwicket.resources;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.adapter.ListViewPointTableGroup1Adapter;
import com.obvatix.crickwicket.adapter.ListViewPointTableGroup2Adapter;
import com.obvatix.crickwicket.handler.PixelResolverHander;
import com.obvatix.crickwicket.models.PointTable;
import com.obvatix.crickwicket.networks.AdvanceRestClient;
import com.koushikdutta.async.future.FutureCallback;
import com.module.pixelsresolver.CustomViewHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One object serves as the spinner listener, the retry button listener and the network callback,
 * so they all share the view fields and allPointTable.
 */
public class FragmentPointTableResource
        implements
        AdapterView.OnItemSelectedListener, View.OnClickListener, FutureCallback<String> {
    /**
     * Views of the first group's block are paired with their handlers: the title, the header row
     * with its columns, and the list of teams.
     */
    public TextView txtView_groupA_center;
    public CustomViewHandler txtView_groupA_center_handler;
    public TableRow groupA_row1;
    public CustomViewHandler groupA_row1_handler;
    public TextView txtView_groupA_row1_numbering;
    public CustomViewHandler txtView_groupA_row1_numbering_handler;
    public TextView txtView_groupA_row1_teamName;
    public CustomViewHandler txtView_groupA_row1_teamName_handler;
    public TextView txtView_groupA_row1_matches;
    public CustomViewHandler txtView_groupA_row1_matches_handler;
    public TextView txtView_groupA_row1_won;
    public CustomViewHandler txtView_groupA_row1_won_handler;
    public TextView txtView_groupA_row1_lost;
    public CustomViewHandler txtView_groupA_row1_lost_handler;
    public TextView txtView_groupA_row1_tied;
    public CustomViewHandler txtView_groupA_row1_tied_handler;
    public TextView txtView_groupA_row1_NR;
    public CustomViewHandler txtView_groupA_row1_NR_handler;
    public TextView txtView_groupA_row1_netRP;
    public CustomViewHandler txtView_groupA_row1_netRP_handler;
    public TextView txtView_groupA_row1_points;
    public CustomViewHandler txtView_groupA_row1_points_handler;
    public ListView listView_pointTable_gouprA;
    public CustomViewHandler listView_pointTable_gouprA_handler;
    /**
     * Mirrors the first group's fields for the second group's block, including the same header
     * columns.
     */
    public TextView txtView_groupB_center;
    public CustomViewHandler txtView_groupB_center_handler;
    public TableRow groupB_row1;
    public CustomViewHandler groupB_row1_handler;
    public TextView txtView_groupB_row1_numbering;
    public CustomViewHandler txtView_groupB_row1_numbering_handler;
    public TextView txtView_groupB_row1_teamName;
    public CustomViewHandler txtView_groupB_row1_teamName_handler;
    public TextView txtView_groupB_row1_matches;
    public CustomViewHandler txtView_groupB_row1_matches_handler;
    public TextView txtView_groupB_row1_won;
    public CustomViewHandler txtView_groupB_row1_won_handler;
    public TextView txtView_groupB_row1_lost;
    public CustomViewHandler txtView_groupB_row1_lost_handler;
    public TextView txtView_groupB_row1_tied;
    public CustomViewHandler txtView_groupB_row1_tied_handler;
    public TextView txtView_groupB_row1_NR;
    public CustomViewHandler txtView_groupB_row1_NR_handler;
    public TextView txtView_groupB_row1_netRP;
    public CustomViewHandler txtView_groupB_row1_netRP_handler;
    public TextView txtView_groupB_row1_points;
    public CustomViewHandler txtView_groupB_row1_points_handler;
    public ListView listView_pointTable_gouprB;
    public CustomViewHandler listView_pointTable_gouprB_handler;
    Spinner spinner_select_group;
    CustomViewHandler spinner_select_group_handler;
    /**
     * These fields are bound to the progressBar_newFeedDetailActivity and
     * btn_tryAgain_newsFeedDetailActivity ids in initializeResources, and onClick compares against
     * the second id.
     */
    CircularProgressView progressBar_newFeed;
    ImageView btn_tryAgain_newsFeed;
    /**
     * Stays as the layout sets it until a response parses into a non-null list, when onCompleted
     * makes it visible.
     */
    View container_fragment_pointatble;
    Activity context;
    View rootview;
    /**
     * Null until the first successful parse; both stage views slice it by fixed positions, and
     * sorting a slice reorders this list.
     */
    ArrayList<PointTable> allPointTable;
    ListViewPointTableGroup1Adapter listViewPointTableGroup1Adapter;
    ListViewPointTableGroup2Adapter listViewPointTableGroup2Adapter;

    /**
     * Views must be found before the handlers wrap them, the spinner handler must exist before
     * generateResourcesWithHandler uses it, and the spinner is filled before the request starts.
     */
    public FragmentPointTableResource(View rootView, Activity context) {
        this.context = context;
        this.rootview = rootView;
        initializeResources();
        initializeCustomViewHandler();
        generateResourcesWithHandler();
        initSpinner();
        addViewListner();
        setTextviewText();
        setTextViewTypeFaces();
        setTextviewTextSize();
        // The table is fetched when the object is built, and again from the retry button.
        getPointTableData();
    }

    /**
     * Looks up the ad view from the root view and loads a default request each time a response
     * arrives.
     */
    public void setBannerAdd() {
        AdView mAdView = (AdView) rootview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The progress bar is shown before the request; the result comes back through onCompleted on
     * this object.
     */
    private void getPointTableData() {
        progressBar_newFeed.setVisibility(View.VISIBLE);
        progressBar_newFeed.startAnimation();
        AdvanceRestClient.getPointTable(context, this);
    }

    /**
     * The order of the two labels fixes the spinner positions: 0 is Group Stage and 1 is Super 10,
     * which onItemSelected and the two stage methods rely on.
     */
    private void initSpinner() {
        List<String> categories = new ArrayList<String>();
        categories.add("Group Stage");
        categories.add("Super 10");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_select_group.setAdapter(dataAdapter);
        spinner_select_group.setOnItemSelectedListener(this);
    }

    /**
     * Every id looked up here must exist in the root view's layout; the progress bar and retry
     * button use ids with "DetailActivity" in their names.
     */
    private void initializeResources() {
        txtView_groupA_center = (TextView) rootview
                .findViewById(R.id.txtView_groupA_center);
        groupA_row1 = (TableRow) rootview.findViewById(R.id.groupA_row1);
        txtView_groupA_row1_numbering = (TextView) rootview
                .findViewById(R.id.txtView_groupA_row1_numbering);
        txtView_groupA_row1_teamName = (TextView) rootview
                .findViewById(R.id.txtView_groupA_row1_teamName);
        txtView_groupA_row1_matches = (TextView) rootview
                .findViewById(R.id.txtView_groupA_row1_matches);
        txtView_groupA_row1_won = (TextView) rootview
                .findViewById(R.id.txtView_groupA_row1_won);
        txtView_groupA_row1_lost = (TextView) rootview
                .findViewById(R.id.txtView_groupA_row1_lost);
        txtView_groupA_row1_tied = (TextView) rootview
                .findViewById(R.id.txtView_groupA_row1_tied);
        txtView_groupA_row1_NR = (TextView) rootview
                .findViewById(R.id.txtView_groupA_row1_NR);
        txtView_groupA_row1_netRP = (TextView) rootview
                .findViewById(R.id.txtView_groupA_row1_netRP);
        txtView_groupA_row1_points = (TextView) rootview
                .findViewById(R.id.txtView_groupA_row1_points);
        listView_pointTable_gouprA = (ListView) rootview
                .findViewById(R.id.listView_pointTable_gouprA);
        txtView_groupB_center = (TextView) rootview
                .findViewById(R.id.txtView_groupB_center);
        groupB_row1 = (TableRow) rootview.findViewById(R.id.groupB_row1);
        txtView_groupB_row1_numbering = (TextView) rootview
                .findViewById(R.id.txtView_groupB_row1_numbering);
        txtView_groupB_row1_teamName = (TextView) rootview
                .findViewById(R.id.txtView_groupB_row1_teamName);
        txtView_groupB_row1_matches = (TextView) rootview
                .findViewById(R.id.txtView_groupB_row1_matches);
        txtView_groupB_row1_won = (TextView) rootview
                .findViewById(R.id.txtView_groupB_row1_won);
        txtView_groupB_row1_lost = (TextView) rootview
                .findViewById(R.id.txtView_groupB_row1_lost);
        txtView_groupB_row1_tied = (TextView) rootview
                .findViewById(R.id.txtView_groupB_row1_tied);
        txtView_groupB_row1_NR = (TextView) rootview
                .findViewById(R.id.txtView_groupB_row1_NR);
        txtView_groupB_row1_netRP = (TextView) rootview
                .findViewById(R.id.txtView_groupB_row1_netRP);
        txtView_groupB_row1_points = (TextView) rootview
                .findViewById(R.id.txtView_groupB_row1_points);
        listView_pointTable_gouprB = (ListView) rootview
                .findViewById(R.id.listView_pointTable_gouprB);
        spinner_select_group = (Spinner) rootview.findViewById(R.id.spinner_select_group);
        progressBar_newFeed = (CircularProgressView) rootview
                .findViewById(R.id.progressBar_newFeedDetailActivity);
        btn_tryAgain_newsFeed = (ImageView) rootview
                .findViewById(R.id.btn_tryAgain_newsFeedDetailActivity);
        container_fragment_pointatble = rootview.findViewById(R.id.container_fragment_pointatble);
    }

    /**
     * Setting position 1 keeps the spinner in step when this runs from onCompleted; the two lists
     * get positions 8–12 and 13–17, five teams each, so allPointTable needs at least 18 entries.
     */
    public void setPointTableAdapterSuper10() {
        spinner_select_group.setSelection(1);
        txtView_groupA_center.setText("Group 1");
        txtView_groupB_center.setText("Group 2");
        List<PointTable> pointTablesGroupA = getPointTableArray(8, 13);
        List<PointTable> pointTablesGroupB = getPointTableArray(13, 18);

        listViewPointTableGroup1Adapter = new ListViewPointTableGroup1Adapter(context, pointTablesGroupA);
        listView_pointTable_gouprA.setAdapter(listViewPointTableGroup1Adapter);

        listViewPointTableGroup2Adapter = new ListViewPointTableGroup2Adapter(context, pointTablesGroupB);
        listView_pointTable_gouprB.setAdapter(listViewPointTableGroup2Adapter);
    }

    /**
     * Setting position 0 keeps the spinner in step; each list gets four teams, positions 0–3 and
     * 4–7 of allPointTable.
     */
    public void setPoinTableAdapterGroupStage() {
        spinner_select_group.setSelection(0);
        txtView_groupA_center.setText("Group A");
        txtView_groupB_center.setText("Group B");
        List<PointTable> pointTablesGroupA = getPointTableArray(0, 4);
        List<PointTable> pointTablesGroupB = getPointTableArray(4, 8);
        listViewPointTableGroup1Adapter = new ListViewPointTableGroup1Adapter(context, pointTablesGroupA);
        listView_pointTable_gouprA.setAdapter(listViewPointTableGroup1Adapter);
        listViewPointTableGroup2Adapter = new ListViewPointTableGroup2Adapter(context, pointTablesGroupB);
        listView_pointTable_gouprB.setAdapter(listViewPointTableGroup2Adapter);
    }

    /**
     * subList is a view with an exclusive end, so sorting it reorders that range of allPointTable
     * itself; it needs 0 ≤ firstIndex ≤ lastIndex ≤ size or it throws IndexOutOfBoundsException,
     * and allPointTable must already be set by onCompleted.
     */
    public List<PointTable> getPointTableArray(int firstIndex, int lastIndex) {
        List<PointTable> pointTablesGroup = allPointTable.subList(firstIndex, lastIndex);
        // Ranks in descending order: comparing rhs to lhs puts a side with totalPoints 8 ahead of
        // one with 6, and when totalPoints are equal, netNR is compared the same way, so the
        // larger netNR comes first.
        Collections.sort(pointTablesGroup, new Comparator<PointTable>() {
            @Override
            public int compare(PointTable lhs, PointTable rhs) {
                int sortBppoints = rhs.totalPoints.compareTo(lhs.totalPoints);
                if (sortBppoints == 0) {
                    return rhs.netNR.compareTo(lhs.netNR);
                } else
                    return sortBppoints;
            }
        });

        return pointTablesGroup;
    }


    /**
     * Each view gets its own handler, and every handler is built with the value returned by
     * PixelResolverHander.getPixelResolverInstance.
     */
    private void initializeCustomViewHandler() {
        txtView_groupA_center_handler = new CustomViewHandler(
                txtView_groupA_center, PixelResolverHander.getPixelResolverInstance());
        groupA_row1_handler = new CustomViewHandler(groupA_row1,
                PixelResolverHander.getPixelResolverInstance());
        txtView_groupA_row1_numbering_handler = new CustomViewHandler(
                txtView_groupA_row1_numbering, PixelResolverHander.getPixelResolverInstance());
        txtView_groupA_row1_teamName_handler = new CustomViewHandler(
                txtView_groupA_row1_teamName, PixelResolverHander.getPixelResolverInstance());
        txtView_groupA_row1_matches_handler = new CustomViewHandler(
                txtView_groupA_row1_matches, PixelResolverHander.getPixelResolverInstance());
        txtView_groupA_row1_won_handler = new CustomViewHandler(
                txtView_groupA_row1_won, PixelResolverHander.getPixelResolverInstance());
        txtView_groupA_row1_lost_handler = new CustomViewHandler(
                txtView_groupA_row1_lost, PixelResolverHander.getPixelResolverInstance());
        txtView_groupA_row1_tied_handler = new CustomViewHandler(
                txtView_groupA_row1_tied, PixelResolverHander.getPixelResolverInstance());
        txtView_groupA_row1_NR_handler = new CustomViewHandler(
                txtView_groupA_row1_NR, PixelResolverHander.getPixelResolverInstance());
        txtView_groupA_row1_netRP_handler = new CustomViewHandler(
                txtView_groupA_row1_netRP, PixelResolverHander.getPixelResolverInstance());
        txtView_groupA_row1_points_handler = new CustomViewHandler(
                txtView_groupA_row1_points, PixelResolverHander.getPixelResolverInstance());
        listView_pointTable_gouprA_handler = new CustomViewHandler(
                listView_pointTable_gouprA, PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_center_handler = new CustomViewHandler(
                txtView_groupB_center, PixelResolverHander.getPixelResolverInstance());
        groupB_row1_handler = new CustomViewHandler(groupB_row1,
                PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_row1_numbering_handler = new CustomViewHandler(
                txtView_groupB_row1_numbering, PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_row1_teamName_handler = new CustomViewHandler(
                txtView_groupB_row1_teamName, PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_row1_matches_handler = new CustomViewHandler(
                txtView_groupB_row1_matches, PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_row1_won_handler = new CustomViewHandler(
                txtView_groupB_row1_won, PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_row1_lost_handler = new CustomViewHandler(
                txtView_groupB_row1_lost, PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_row1_tied_handler = new CustomViewHandler(
                txtView_groupB_row1_tied, PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_row1_NR_handler = new CustomViewHandler(
                txtView_groupB_row1_NR, PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_row1_netRP_handler = new CustomViewHandler(
                txtView_groupB_row1_netRP, PixelResolverHander.getPixelResolverInstance());
        txtView_groupB_row1_points_handler = new CustomViewHandler(
                txtView_groupB_row1_points, PixelResolverHander.getPixelResolverInstance());
        listView_pointTable_gouprB_handler = new CustomViewHandler(
                listView_pointTable_gouprB, PixelResolverHander.getPixelResolverInstance());
        spinner_select_group_handler = new CustomViewHandler(spinner_select_group, PixelResolverHander.getPixelResolverInstance());

        // Both groups' header rows get the same paddingLeft and column width values, so the two
        // blocks receive identical settings.
        groupA_row1_handler.paddingLeft(20);
        txtView_groupA_row1_matches_handler.width(220);
        txtView_groupA_row1_won_handler.width(120);
        txtView_groupA_row1_lost_handler.width(120);
        txtView_groupA_row1_tied_handler.width(120);
        txtView_groupA_row1_NR_handler.width(100);
        txtView_groupA_row1_netRP_handler.width(140);
        txtView_groupA_row1_points_handler.width(150);

        groupB_row1_handler.paddingLeft(20);
        txtView_groupB_row1_matches_handler.width(220);
        txtView_groupB_row1_won_handler.width(120);
        txtView_groupB_row1_lost_handler.width(120);
        txtView_groupB_row1_tied_handler.width(120);
        txtView_groupB_row1_NR_handler.width(100);
        txtView_groupB_row1_netRP_handler.width(140);
        txtView_groupB_row1_points_handler.width(150);
    }

    /**
     * Runs after initializeCustomViewHandler, which creates spinner_select_group_handler.
     */
    private void generateResourcesWithHandler() {
        spinner_select_group_handler.width(763);
        spinner_select_group_handler.height(190);
    }

    /**
     * Only the retry button is wired here; the spinner's listener is set in initSpinner.
     */
    private void addViewListner() {
        btn_tryAgain_newsFeed.setOnClickListener(this);
    }

    private void setTextviewText() {

    }

    private void setTextViewTypeFaces() {

    }

    private void setTextviewTextSize() {

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        // Style the selected item's text
        TextView textView = (TextView) view;
        // The selected view can be null, so the text styling is applied only when one is passed;
        // the cast relies on simple_spinner_item being a TextView.
        if (textView != null) {
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(Typeface.SANS_SERIF);
        }
        // Position 0 shows the group stage, and any other position shows Super 10.
        if (position == 0) {
            setPoinTableAdapterGroupStage();
        } else
            setPointTableAdapterSuper10();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Matches the id the retry button was looked up with in initializeResources.
        if (v.getId() == R.id.btn_tryAgain_newsFeedDetailActivity) {
            btn_tryAgain_newsFeed.setVisibility(View.GONE);
            getPointTableData();
        }
    }

    @Override
    public void onCompleted(Exception e, String result) {
        // The two checks are independent; an exception with a null result only hides the progress
        // bar and shows the retry button.
        if (e != null) {
            progressBar_newFeed.setVisibility(View.GONE);
            btn_tryAgain_newsFeed.setVisibility(View.VISIBLE);
        }
        if (result != null) {
            progressBar_newFeed.setVisibility(View.GONE);
            setBannerAdd();
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            Type type = new TypeToken<ArrayList<PointTable>>() {
            }.getType();
            // Gson returns null for an empty or "null" body and throws for any other shape than an
            // array; either is shown as a failed fetch with the retry button.
            try {
                allPointTable = gson.fromJson(result, type);
            } catch (JsonSyntaxException ex) {
                allPointTable = null;
            }
            // A null list covers both the empty body and the parse failure, and the method returns
            // before the container is made visible.
            if (allPointTable == null) {
                btn_tryAgain_newsFeed.setVisibility(View.VISIBLE);
                return;
            }
            // After a good parse the Super 10 view is the default, and the spinner is moved to
            // position 1 to match.
            container_fragment_pointatble.setVisibility(View.VISIBLE);
            setPointTableAdapterSuper10();
            Log.d("sort", "sort");
        }
    }
}

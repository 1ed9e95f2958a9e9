/*
 * Fills the rows of a points table list from PointTable entries, one team per row. Each row shows
 * a position number, the team name, match counts, a net figure and points. getView inflates a row
 * only when no recycled view is supplied, builds a ViewHolder that finds the cells once and sets
 * row padding and column widths through pixel-resolver handlers, and keeps that holder as the
 * row's tag. Rows appear in list order, and the numbering comes from the position rather than from
 * any PointTable field.
 */
package com.obvatix.crickwicket.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.handler.PixelResolverHander;
import com.obvatix.crickwicket.models.PointTable;
import com.module.pixelsresolver.CustomViewHandler;

import java.util.List;

/**
 * This Class is used to define Adapter for ListView to show items in Group A
 */

public class ListViewPointTableGroup1Adapter extends BaseAdapter {

    LayoutInflater inflater;
    Activity context;
    /**
     * Kept as passed, with no copy or sort, so the caller's order is the order shown.
     */
    List<PointTable> pointTableArrayList;

    /**
     * c must be non-null because the inflater is fetched from it here; a null list is only noticed
     * when getCount runs.
     */
    public ListViewPointTableGroup1Adapter(Activity c, List<PointTable> pointTables)
    {
        super();
        this.context=c;
        this.pointTableArrayList=pointTables;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return pointTableArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return pointTableArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids shift when teams are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // Recycled rows reuse the holder in their tag, so only new rows pay for the view lookups
        // and handler setup.
        if(convertView==null)
        {
            convertView=inflater.inflate(R.layout.listview_point_table_group_a_items,viewGroup,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        PointTable pointTable=pointTableArrayList.get(i);

        // The number shown is the position plus one, so the first entry shows 1 and the tenth
        // shows 10.
        viewHolder.txtView_groupA_row2_numbering.setText(""+(i+1));
        // Concatenating with the empty string turns the value into text, and a null title is shown
        // as the word null.
        viewHolder.txtView_groupA_row2_teamName.setText(""+pointTable.teamTitle);
        // If a count field is an int, the empty-string prefix is what keeps it out of
        // setText(int), which would treat it as a string resource id.
        viewHolder.txtView_groupA_row2_matches.setText(""+pointTable.totalMatches);
        viewHolder.txtView_groupA_row2_won.setText(""+pointTable.wonMatches);
        viewHolder.txtView_groupA_row2_lost.setText(""+pointTable.lostMatches);
        viewHolder.txtView_groupA_row2_tied.setText(""+pointTable.tiedMatches);
        viewHolder.txtView_groupA_row2_NR.setText(""+pointTable.NRMatches);
        viewHolder.txtView_groupA_row2_netRP.setText(""+pointTable.netNR);
        viewHolder.txtView_groupA_row2_points.setText(""+pointTable.totalPoints);

        return convertView;
    }

    /**
     * A static nested class, so a holder keeps no reference to the adapter.
     */
    public static class ViewHolder
    {
        //defining variable of layout
        public TableRow groupA_row2;
        /**
         * The cells are listed in the order the bind fills them; the table row itself is used only
         * for its left padding.
         */
        public TextView txtView_groupA_row2_numbering;
        public TextView txtView_groupA_row2_teamName;
        public TextView txtView_groupA_row2_matches;
        public TextView txtView_groupA_row2_won;
        public TextView txtView_groupA_row2_lost;
        public TextView txtView_groupA_row2_tied;
        public TextView txtView_groupA_row2_NR;
        public TextView txtView_groupA_row2_netRP;
        public TextView txtView_groupA_row2_points;

        //defining custom handler for scaling
        public CustomViewHandler groupA_row2_handler;
        public CustomViewHandler txtView_groupA_row2_numbering_handler;
        public CustomViewHandler txtView_groupA_row2_teamName_handler;
        public CustomViewHandler txtView_groupA_row2_matches_handler;
        public CustomViewHandler txtView_groupA_row2_won_handler;
        public CustomViewHandler txtView_groupA_row2_lost_handler;
        public CustomViewHandler txtView_groupA_row2_tied_handler;
        public CustomViewHandler txtView_groupA_row2_NR_handler;
        public CustomViewHandler txtView_groupA_row2_netRP_handler;
        public CustomViewHandler txtView_groupA_row2_points_handler;

        //defining constructor
        public ViewHolder(View view)
        {
            //assigning variable to their respective id's
            groupA_row2=(TableRow)view.findViewById(R.id.groupA_row2);
            txtView_groupA_row2_numbering=(TextView)view.findViewById(R.id.txtView_groupA_row2_numbering);
            txtView_groupA_row2_teamName=(TextView)view.findViewById(R.id.txtView_groupA_row2_teamName);
            txtView_groupA_row2_matches=(TextView)view.findViewById(R.id.txtView_groupA_row2_matches);
            txtView_groupA_row2_won=(TextView)view.findViewById(R.id.txtView_groupA_row2_won);
            txtView_groupA_row2_lost=(TextView)view.findViewById(R.id.txtView_groupA_row2_lost);
            txtView_groupA_row2_tied=(TextView)view.findViewById(R.id.txtView_groupA_row2_tied);
            txtView_groupA_row2_NR=(TextView)view.findViewById(R.id.txtView_groupA_row2_NR);
            txtView_groupA_row2_netRP=(TextView)view.findViewById(R.id.txtView_groupA_row2_netRP);
            txtView_groupA_row2_points=(TextView)view.findViewById(R.id.txtView_groupA_row2_points);

            //assigning their respective scaling handler
            groupA_row2_handler=new CustomViewHandler(groupA_row2, PixelResolverHander.getPixelResolverInstance());
            txtView_groupA_row2_numbering_handler=new CustomViewHandler(txtView_groupA_row2_numbering,PixelResolverHander.getPixelResolverInstance());
            txtView_groupA_row2_teamName_handler=new CustomViewHandler(txtView_groupA_row2_teamName,PixelResolverHander.getPixelResolverInstance());
            txtView_groupA_row2_matches_handler=new CustomViewHandler(txtView_groupA_row2_matches,PixelResolverHander.getPixelResolverInstance());
            txtView_groupA_row2_won_handler=new CustomViewHandler(txtView_groupA_row2_won,PixelResolverHander.getPixelResolverInstance());
            txtView_groupA_row2_lost_handler=new CustomViewHandler(txtView_groupA_row2_lost,PixelResolverHander.getPixelResolverInstance());
            txtView_groupA_row2_tied_handler=new CustomViewHandler(txtView_groupA_row2_tied,PixelResolverHander.getPixelResolverInstance());
            txtView_groupA_row2_NR_handler=new CustomViewHandler(txtView_groupA_row2_NR,PixelResolverHander.getPixelResolverInstance());
            txtView_groupA_row2_netRP_handler=new CustomViewHandler(txtView_groupA_row2_netRP,PixelResolverHander.getPixelResolverInstance());
            txtView_groupA_row2_points_handler=new CustomViewHandler(txtView_groupA_row2_points,PixelResolverHander.getPixelResolverInstance());

            //setting individual scaling value
            groupA_row2_handler.paddingLeft(20);
            // Fixed widths, in resolver units, go only to the numeric columns; numbering and team
            // name keep the widths from the layout file.
            txtView_groupA_row2_matches_handler.width(220);
            txtView_groupA_row2_won_handler.width(120);
            txtView_groupA_row2_lost_handler.width(120);
            txtView_groupA_row2_tied_handler.width(120);
            txtView_groupA_row2_NR_handler.width(100);
            txtView_groupA_row2_netRP_handler.width(140);
            txtView_groupA_row2_points_handler.width(150);

        }
    }
}

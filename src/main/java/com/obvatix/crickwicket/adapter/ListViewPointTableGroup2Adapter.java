/*
 * Fills the rows of a second points table list from PointTable entries, one team per row, using
 * the Group B row layout and cell ids. Each row shows a position number, the team name, match
 * counts, a net figure and points. getView inflates a row only when no recycled view is supplied,
 * creates a ViewHolderPointTableGroupB that finds the cells and sizes them through pixel-resolver
 * handlers, and stores it as the row's tag. Rows follow list order, and the numbering comes from
 * the position.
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
 * This Class is used to define Adapter for ListView to show items in Group B
 */
public class ListViewPointTableGroup2Adapter extends BaseAdapter {

    LayoutInflater inflater;
    Activity context;
    /**
     * The caller's list is held directly, with no copy or sort, so its order is the order shown.
     */
    List<PointTable> pointTableArrayListGroupB;

    /**
     * c must be non-null because the inflater is fetched from it immediately; a null list fails
     * only later, in getCount.
     */
    public ListViewPointTableGroup2Adapter(Activity c, List<PointTable> pointTableGroupB)
    {
        super();
        this.context=c;
        this.pointTableArrayListGroupB=pointTableGroupB;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return pointTableArrayListGroupB.size();
    }

    @Override
    public Object getItem(int i) {
        return pointTableArrayListGroupB.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids move when entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolderPointTableGroupB viewHolder;

        // Only a missing convertView leads to inflation and holder creation; recycled rows return
        // the holder through getTag.
        if(convertView==null)
        {
            convertView=inflater.inflate(R.layout.listview_point_table_group_b_items,viewGroup,false);
            viewHolder=new ViewHolderPointTableGroupB(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder=(ViewHolderPointTableGroupB)convertView.getTag();
        }

        PointTable tableGroupB=pointTableArrayListGroupB.get(i);

        // The number shown is the position plus one, so position 0 shows 1 and position 7 shows 8.
        viewHolder.txtView_groupB_row2_numbering.setText(""+(i+1));
        // Unlike the other cells, the title goes to setText as is, so its declared type decides
        // which setText overload runs.
        viewHolder.txtView_groupB_row2_teamName.setText(tableGroupB.teamTitle);
        // If the count fields are ints, the empty-string prefix keeps them out of setText(int),
        // which would treat the number as a string resource id.
        viewHolder.txtView_groupB_row2_matches.setText(""+tableGroupB.totalMatches);
        viewHolder.txtView_groupB_row2_won.setText(""+tableGroupB.wonMatches);
        viewHolder.txtView_groupB_row2_lost.setText(""+tableGroupB.lostMatches);
        viewHolder.txtView_groupB_row2_tied.setText(""+tableGroupB.tiedMatches);
        viewHolder.txtView_groupB_row2_NR.setText(""+tableGroupB.NRMatches);
        viewHolder.txtView_groupB_row2_netRP.setText(""+tableGroupB.netNR);
        viewHolder.txtView_groupB_row2_points.setText(""+tableGroupB.totalPoints);


        return convertView;
    }


    /*Holder class*/

    public class ViewHolderPointTableGroupB
    {


        //defining variable of layout for Group B
        public TableRow groupB_row2;
        public TextView txtView_groupB_row2_numbering;
        public TextView txtView_groupB_row2_teamName;
        public TextView txtView_groupB_row2_matches;
        public TextView txtView_groupB_row2_won;
        public TextView txtView_groupB_row2_lost;
        public TextView txtView_groupB_row2_tied;
        public TextView txtView_groupB_row2_NR;
        public TextView txtView_groupB_row2_netRP;
        public TextView txtView_groupB_row2_points;

        //defining custom handler for scaling for group B
        public CustomViewHandler groupB_row2_handler;
        public CustomViewHandler txtView_groupB_row2_numbering_handler;
        public CustomViewHandler txtView_groupB_row2_teamName_handler;
        public CustomViewHandler txtView_groupB_row2_matches_handler;
        public CustomViewHandler txtView_groupB_row2_won_handler;
        public CustomViewHandler txtView_groupB_row2_lost_handler;
        public CustomViewHandler txtView_groupB_row2_tied_handler;
        public CustomViewHandler txtView_groupB_row2_NR_handler;
        public CustomViewHandler txtView_groupB_row2_netRP_handler;
        public CustomViewHandler txtView_groupB_row2_points_handler;

        /**
         * The holder class is a non-static inner class, so each instance is created through the
         * adapter and holds a reference to it; the call in getView supplies that adapter
         * implicitly.
         */
        public ViewHolderPointTableGroupB(View view)
        {
            //assigning variable to their respective id's for Group B
            groupB_row2=(TableRow)view.findViewById(R.id.groupB_row2);
            txtView_groupB_row2_numbering=(TextView)view.findViewById(R.id.txtView_groupB_row2_numbering);
            txtView_groupB_row2_teamName=(TextView)view.findViewById(R.id.txtView_groupB_row2_teamName);
            txtView_groupB_row2_matches=(TextView)view.findViewById(R.id.txtView_groupB_row2_matches);
            txtView_groupB_row2_won=(TextView)view.findViewById(R.id.txtView_groupB_row2_won);
            txtView_groupB_row2_lost=(TextView)view.findViewById(R.id.txtView_groupB_row2_lost);
            txtView_groupB_row2_tied=(TextView)view.findViewById(R.id.txtView_groupB_row2_tied);
            txtView_groupB_row2_NR=(TextView)view.findViewById(R.id.txtView_groupB_row2_NR);
            txtView_groupB_row2_netRP=(TextView)view.findViewById(R.id.txtView_groupB_row2_netRP);
            txtView_groupB_row2_points=(TextView)view.findViewById(R.id.txtView_groupB_row2_points);

            //assigning their respective scaling handler
            groupB_row2_handler=new CustomViewHandler(groupB_row2, PixelResolverHander.getPixelResolverInstance());
            txtView_groupB_row2_numbering_handler=new CustomViewHandler(txtView_groupB_row2_numbering,PixelResolverHander.getPixelResolverInstance());
            txtView_groupB_row2_teamName_handler=new CustomViewHandler(txtView_groupB_row2_teamName,PixelResolverHander.getPixelResolverInstance());
            txtView_groupB_row2_matches_handler=new CustomViewHandler(txtView_groupB_row2_matches,PixelResolverHander.getPixelResolverInstance());
            txtView_groupB_row2_won_handler=new CustomViewHandler(txtView_groupB_row2_won,PixelResolverHander.getPixelResolverInstance());
            txtView_groupB_row2_lost_handler=new CustomViewHandler(txtView_groupB_row2_lost,PixelResolverHander.getPixelResolverInstance());
            txtView_groupB_row2_tied_handler=new CustomViewHandler(txtView_groupB_row2_tied,PixelResolverHander.getPixelResolverInstance());
            txtView_groupB_row2_NR_handler=new CustomViewHandler(txtView_groupB_row2_NR,PixelResolverHander.getPixelResolverInstance());
            txtView_groupB_row2_netRP_handler=new CustomViewHandler(txtView_groupB_row2_netRP,PixelResolverHander.getPixelResolverInstance());
            txtView_groupB_row2_points_handler=new CustomViewHandler(txtView_groupB_row2_points,PixelResolverHander.getPixelResolverInstance());


            //setting individual scaling
            groupB_row2_handler.paddingLeft(20);
            // These are the same padding and widths the Group A adapter applies; numbering and
            // team name keep the widths from the layout file.
            txtView_groupB_row2_matches_handler.width(220);
            txtView_groupB_row2_won_handler.width(120);
            txtView_groupB_row2_lost_handler.width(120);
            txtView_groupB_row2_tied_handler.width(120);
            txtView_groupB_row2_NR_handler.width(100);
            txtView_groupB_row2_netRP_handler.width(140);
            txtView_groupB_row2_points_handler.width(150);


        }
    }
}

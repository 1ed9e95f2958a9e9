/*
 * One news item; ActivityNewsFeedDescriptionResource shows its fields on the detail screen.
 */
package com.obvatix.crickwicket.models;

public class NewsFeed {

    public String heading;
    public String description;
    public String pubDate;
    public String imgUrl;
    public String story;
    public int cricInfoId;

}

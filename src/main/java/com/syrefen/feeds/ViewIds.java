package com.syrefen.feeds;

import com.syrefen.feeds.R;

/**
 * A collection of ids of the views in the feeds layouts.
 */
public final class ViewIds {

  public static final int addButton = R.id.addButton;
  public static final int author = R.id.author;
  public static final int avatar = R.id.avatar;
  public static final int backButton = R.id.backButton;
  public static final int badge = R.id.badge;
  public static final int barrier = R.id.barrier;
  public static final int container = R.id.container;
  public static final int content = R.id.content;
  public static final int count = R.id.count;
  public static final int date = R.id.date;
  public static final int description = R.id.description;
  public static final int divider = R.id.divider;
  public static final int footer = R.id.footer;
  public static final int footerText = R.id.footerText;
  public static final int frame = R.id.frame;
  public static final int group = R.id.group;
  public static final int header = R.id.header;
  public static final int icon = R.id.icon;
  public static final int image = R.id.image;
  public static final int input = R.id.input;
  public static final int list = R.id.list;
  public static final int listContainer = R.id.listContainer;
  public static final int location = R.id.location;
  public static final int mediaPicker = R.id.mediaPicker;
  public static final int menuButton = R.id.menuButton;
  public static final int overlay = R.id.overlay;
  public static final int pager = R.id.pager;
  public static final int retryButton = R.id.retryButton;
  public static final int secondaryGroup = R.id.secondaryGroup;
  public static final int secondaryIcon = R.id.secondaryIcon;
  public static final int sendButton = R.id.sendButton;
  public static final int separator = R.id.separator;
  public static final int shareButton = R.id.shareButton;
  public static final int status = R.id.status;
  public static final int subtitle = R.id.subtitle;
  public static final int tabs = R.id.tabs;
  public static final int tag = R.id.tag;
  public static final int thumbnail = R.id.thumbnail;
  public static final int time = R.id.time;
  public static final int title = R.id.title;
  public static final int titleText = R.id.titleText;
  public static final int toolbar = R.id.toolbar;
  public static final int view = R.id.view;

}

/*
 * Fixes one int id for each data-binding variable name in the app's layouts, from 0 to 50, which
 * bindings and observables pass wherever a property is named.
 */
package com.branelor.sciotovalleyoh;

/**
 * The data-binding variable ids of the app's layouts: {@code _all} and then each layout variable,
 * in alphabetical order (the data-binding compiler's numbering). Bindings pass these to
 * notifyPropertyChanged and setVariable.
 */
public class BR {
  /**
   * Id 0 stands for every property at once: a change reported with it makes a binding re-read all
   * of its variables.
   */
  public static final int _all = 0;

  public static final int assessment = 1;

  public static final int assignmentItem = 2;

  public static final int attachment = 3;

  public static final int chatId = 4;

  public static final int checked = 5;

  public static final int classworkListViewModel = 6;

  public static final int defaultValue = 7;

  public static final int documentFile = 8;

  public static final int documentOptions = 9;

  /**
   * The submit dialog's answered count, set through setDoneCount; totalCount further down is its
   * total, set through setTotalCount.
   */
  public static final int doneCount = 10;

  public static final int enabledState = 11;

  public static final int eventItem = 12;

  public static final int feedViewModel = 13;

  public static final int file = 14;

  public static final int folder = 15;

  public static final int handler = 16;

  public static final int item = 17;

  public static final int itemModel = 18;

  public static final int itemViewModel = 19;

  public static final int listItemModel = 20;

  public static final int listener = 21;

  public static final int liveFeedItem = 22;

  public static final int maxLength = 23;

  public static final int maxValue = 24;

  public static final int message = 25;

  public static final int minValue = 26;

  public static final int navigation = 27;

  public static final int options = 28;

  public static final int presenter = 29;

  public static final int pritaVo = 30;

  public static final int questionNumber = 31;

  public static final int recipient = 32;

  public static final int result = 33;

  public static final int state = 34;

  public static final int stateViewModel = 35;

  public static final int step = 36;

  public static final int tabs = 37;

  public static final int text = 38;

  /**
   * The thread screen sets its view model into this variable through setThreadState.
   */
  public static final int threadState = 39;

  public static final int title = 40;

  public static final int totalCount = 41;

  public static final int uiState = 42;

  public static final int unreadCount = 43;

  public static final int user = 44;

  public static final int versionName = 45;

  public static final int viewModel = 46;

  public static final int viewState = 47;

  public static final int webClient = 48;

  public static final int webViewClient = 49;

  // Added after the alphabetical run: filters_dialog_item's chip text (FiltersDialogItemBinding).
  public static final int name = 50;
}

package com.evnovo.cards;

/**
 * Resource ids passed to BitmapFactory.decodeResource and stored in PipLayout.pictureMap. Each
 * must name a drawable present in the packaged resources for decoding to succeed.
 */
public final class DrawableIds
{
  public static final int card_back = 2130837513;
  public static final int club = 2130837519;
  public static final int diam = 2130837562;
  public static final int heart = 2130837563;
  public static final int ic_launcher = 2130837564;
  public static final int joker_1 = 2130837569;
  public static final int pic_jc = 2130837573;
  public static final int pic_jd = 2130837574;
  public static final int pic_jh = 2130837575;
  public static final int pic_js = 2130837576;
  public static final int pic_kc = 2130837577;
  public static final int pic_kd = 2130837578;
  public static final int pic_kh = 2130837579;
  public static final int pic_ks = 2130837580;
  public static final int pic_qc = 2130837581;
  public static final int pic_qd = 2130837582;
  public static final int pic_qh = 2130837583;
  public static final int pic_qs = 2130837584;
  public static final int spade = 2130837595;
}

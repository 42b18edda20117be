/*
 * Holds the int IDs that Android resource calls take to find these raw files.
 */
package com.dalletor.im.readpack;

public final class R$raw {
   public static final int ca = 2131886081;
   public static final int client = 2131886083;
   public static final int countrycode = 2131886084;
   public static final int ps_click_music = 2131886086;

   private R$raw() {
   }
}

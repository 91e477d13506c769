/*
 * A single static pass-through with no state; the int key has no effect on the result.
 */
package com.renmetor.darkwallpapers.helper;

/**
 * Config passes its hidden URLs through here. Nothing is decoded: the given text comes back as
 * it is, and the app reaches its server through the URL string resources instead.
 */
public class Dev {

    public static String taiyab(String text, int key) {
        return text;
    }
}

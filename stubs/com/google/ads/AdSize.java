// Stand-in for the AdMob banner SDK's AdSize (stubs/, not the real SDK): only the BANNER size.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}

// Stand-in for the AdMob banner SDK's AdRequest (stubs/, not the real SDK): an empty request.
package com.google.ads;

public class AdRequest {
}

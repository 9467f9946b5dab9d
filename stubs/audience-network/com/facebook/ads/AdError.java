// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls.
package com.facebook.ads;

public class AdError {
}

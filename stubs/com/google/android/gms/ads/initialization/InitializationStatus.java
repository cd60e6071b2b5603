// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the result of initialising.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

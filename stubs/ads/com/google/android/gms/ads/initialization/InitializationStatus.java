// Stand-in for the ads SDK's InitializationStatus: passed to the completion listener, holds nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

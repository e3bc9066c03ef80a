// Stand-in for an ad network's API client class: only its class literal is used.
package com.vungle.ads.internal.network;

public class VungleApiClient {
}

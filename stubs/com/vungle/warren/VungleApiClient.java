// Stand-in for an ad network's older API client class: only its class literal is used.
package com.vungle.warren;

public class VungleApiClient {
}

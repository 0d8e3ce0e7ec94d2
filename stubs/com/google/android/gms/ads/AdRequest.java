// Stand-in for Google's ad SDK (not served by any registry here): an ad request, which asks for
// nothing here.
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

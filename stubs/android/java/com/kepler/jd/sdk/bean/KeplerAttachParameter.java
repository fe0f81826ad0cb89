// Stand-in for the JD Kepler SDK (not served by any registry): extra parameters sent along when a JD page opens.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}

// Stand-in for Audience Network's Ad: the type every ad and listener callback uses.
package com.facebook.ads;

public interface Ad {
}

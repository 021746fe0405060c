/*
 * Stand-in for Banner's ImageLoader base class (the library is not served here).
 */
package com.youth.banner.loader;

public abstract class ImageLoader implements ImageLoaderInterface {
}

// Stand-in for EasyPhotos' ImageEngine (not served here): the image loader of EasyPhotos' own
// album screen. The system picker that stands in for that screen draws its own thumbnails, so
// nothing is asked of the engine.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}

/*
 * Plugs into ExoPlayer's ResolvingDataSource, so every DataSpec is rewritten by
 * MediaPlayerService.wrapWithMediaHeaders before its media data is opened.
 */
package com.syrefen.mediaviewer.service;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class MediaPlayerDataSourceWrapper implements ResolvingDataSource.Resolver {

  public final MediaPlayerService service;

  public MediaPlayerDataSourceWrapper(MediaPlayerService service) {
    this.service = service;
  }

  @Override
  public final DataSpec resolveDataSpec(DataSpec dataSource) {
    return MediaPlayerService.wrapWithMediaHeaders(service, dataSource);
  }
}

package com.syrefen.mediaviewer.service;

import pc.w_2;

public final class MediaPlayerDataSourceWrapper implements w_2.b_2 {

  public final MediaPlayerService service;

  public MediaPlayerDataSourceWrapper(MediaPlayerService service) {
    this.service = service;
  }

  @Override
  public final com.google.android.exoplayer2.upstream.a_2 wrapDataSource(
      com.google.android.exoplayer2.upstream.a_2 dataSource) {
    // The helper receives the service held since construction, so each wrapped source is tied to
    // that service.
    return MediaPlayerService.wrapWithMediaHeaders(service, dataSource);
  }
}

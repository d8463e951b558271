// Stand-in for the download SDK's auto-download playlist settings (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client.autodownload;

public interface IPlaylistConfig {
}

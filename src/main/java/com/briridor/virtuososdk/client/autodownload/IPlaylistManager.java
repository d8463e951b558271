package com.briridor.virtuososdk.client.autodownload;

import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * <b>Public Interface</b>
 * <p>
 * Defines the publicly available methods of the playlist manager.
 * <p>
 * Use this interface to access and modify the playlist collection.
 */
public interface IPlaylistManager  {

    /**
     * Provides a cursor on the Playlist table.
     * This method provides a cursor on an internal SQLite table (named Playlist). The precise data returned by the cursor is
     * determined by the arguments and is controlled by the Android class android.database.sqlite.SQLiteCursor.
     * The fields of the Playlist have the data columns defined in the IPlaylistItem interface
     * @param categories a String array containing a list of categories of items to lookup on
     * @param where the WHERE strings to look up on
     * @param whereArgs any additional WHERE args which replace the "?" in the where strings
     * @return a cursor onto the Playlist table
     */
    Cursor getCursor(String[] categories, String where, String[] whereArgs);
    
    /**
     * Provides a cursor on the Playlist table
     * This method provides a cursor on an internal SQLite table (named Playlist). 
     * The precise data returned by the cursor is
     * determined by the arguments and is controlled by the Android class android.database.sqlite.SQLiteCursor.  
     * The fields of the Playlist have the data columns defined in the IPlaylistItem interface
     * @param categories a String array containing a list of categories of items to lookup on
     * @param where the WHERE strings to look up on. If null or empty, all items are looked up
     * @param whereArgs any additional WHERE args to provide and will replace the "?" in the where strings
     * @param ordering the ordering of the result items based on the category. If null no order by is performed.
     * @return a cursor onto the Playlist table
     */
    Cursor getCursor(String[] categories, String where, String[] whereArgs, String ordering);

    /**
     * Provides a cursor on the Playlist table
     * This method provides a cursor on an internal SQLite table (named Playlist). 
     * The precise data returned by the cursor is
     * determined by the arguments and is controlled by the Android class android.database.sqlite.SQLiteCursor.  
     * The fields of the Playlist table have the data columns defined in the IPlaylistItem interface
     * @return a cursor onto the Playlist table
     *
     */
    Cursor getCursor();
    
    /* Commands */

    /**
     * Create a new playlist
     * <p>
     * The playlist is created on the server and is then accessible via the web api.
     * @param params the PlaylistConfig object defining the new playlist
     * @return the new playlist object
     */
    IPlaylist create(IPlaylistConfig params);
    
    /**
     * Create a new playlist and specify an initial list of assetIds to add to the playlist.
     * <p>
     * The playlist is created on the server and is then accessible via the web api.
     * @param params the PlaylistConfig object defining the new playlist
     * @param assetIds the list of id's to add to playlist on upload
     * @return the new playlist object
     */
    IPlaylist create(IPlaylistConfig params, List<String> assetIds);
    
    /**
     * Create the given playlist, do this if the playlist has not been uploaded to the server but
     * already exists on the device
     * <p>
     * This method is only required for specific circumstances.
     * @param playlist the playlist to create on server
     * @return true if the attempt to persist this playlist onto the server is successful
     */
    boolean create(IPlaylist playlist);
    
    /**
     * Append a new playlist to the existing server playlist, do this if the playlist has not been
     * uploaded to the server but already exists on the device
     * <p>
     * This method is only required for specific circumstances.
     * @param playlist the playlist to append to server playlist
     * @return true if the attempt to append this playlist onto the server is successful
     */
    boolean append(IPlaylist playlist);

    /**
     * Clear a managed playlist.
     * 
     * Marks all assets in local playlist as DELETED
     * @param playlistName the playlist to clear
     * @return true if clear attempt passed, false otherwise
     */
    boolean clear(String playlistName);
    
    /**
     * Clear all the managed playlists.
     * 
     * Marks all assets in all local playlists as DELETED<p>
     * @return true if all assets in all playlists removed
     */
    boolean clearAll();
    
    
    /* Finds */

    /**
     * Find a managed playlist
     * <p>
     * @param playlistName the name of the playlist to find
     * @return the playlist identified by the name given
     */
    IPlaylist find(String playlistName);
    
    /**
     * Find all managed playlists on this device
     * <p>
     * @return a list of all playlists.
     */
    List<IPlaylist> findAllPlaylists();
    
    // PlaylistItem status string conversions
    
    /**
     * Returns the string representation of the supplied playlistStatus value
     * @param playlistStatus The playlist status to convert to a string representation
     * @return The string representation of the provided playlist status value
     */
    String PlaylistStatusString(int playlistStatus);
    
    /**
     * Returns the string representation of the supplied playlistItemStatus value
     * @param playlistItemStatus The playlist item status to convert to a string representation
     * @return The string representation of the provided playlist item status value
     */
    String PlaylistItemStatusAsString(int playlistItemStatus);
    
    /**
     * Provides a Uri to the Playlist Manager ContentProvider
     * <p>
     * This is an internal provider implementation and should not publish more detail here
     * @return the Uri of the Playlist Manager ContentProvider
     */
    Uri CONTENT_URI();
}

/*
 * Builds the SDK's identifier and file objects: empty, from explicit fields, from a database
 * cursor row, or from a Parcel. For a Parcel, a creator reads the record's leading type number to
 * choose the class.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.virtuososdk.client.IFile;
import com.briridor.virtuososdk.client.IIdentifier;

public class InterfaceFactory {
    public static final Parcelable.Creator<IIdentifier> FD_CREATOR = new Parcelable.Creator<IIdentifier>() {
        @Override
        public IIdentifier createFromParcel(Parcel in) {        	
            // peek at the identifier type without consuming it
            int pos = in.dataPosition();
        	// The position is restored after the read, so the chosen constructor reads the type
        	// number again as part of its own record; a record starting with 4 becomes a
        	// VirtuosoSegmentedFile, 1 a VirtuosoFile, and any other value a VirtuosoIdentifier.
        	int v = in.readInt();
        	in.setDataPosition(pos);
            switch (v) {
                case 1:
                    return new VirtuosoFile(in);
                case 4:
                    return new VirtuosoSegmentedFile(in);
                default:
                    return new VirtuosoIdentifier(in);
            }

        }

        @Override
        public IIdentifier[] newArray(int size) {
            return new IIdentifier[size];
        }
    };

    /**
     * Protected, so only subclasses and the package can construct it.
     */
    protected InterfaceFactory() {}

	/*
	 * identifier instantiates a new, empty VirtuosoIdentifier
	 * @return IIdentifier object
	 */
	protected static IIdentifier identifier() {
		VirtuosoIdentifier x = new VirtuosoIdentifier();
		return x;
	}
	
	/**
	 * Generates a file entity for the given parameters.
	 * @return the IFile
	 */
	public static IFile virtuosoFile(String assetId, String name, double duration, String url, String purchaseToken) {
		return new VirtuosoFile(assetId, name, duration, url, purchaseToken);
	}

    public static IIdentifier virtuosoSegmented(Cursor cursor) {
        return new VirtuosoSegmentedFile(cursor);
    }

    public static IIdentifier virtuosoFile(Cursor cursor) {
        return new VirtuosoFile(cursor);
    }
}

// Stand-in for the download SDK's segment mime-type settings (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;



public interface IMimeTypeSettings {
}

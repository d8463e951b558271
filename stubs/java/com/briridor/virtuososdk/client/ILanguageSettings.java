// Stand-in for the download SDK's language settings (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;



public interface ILanguageSettings {
}

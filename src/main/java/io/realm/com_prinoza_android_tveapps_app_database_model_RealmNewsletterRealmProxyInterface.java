// Written in place of the interface that Realm's annotation processor generates for RealmNewsletter
// (the project builds without annotation processing): the model's managed-field accessors.
package io.realm;


public interface com_prinoza_android_tveapps_app_database_model_RealmNewsletterRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$slug();
    public String realmGet$subscriptionId();
    public String realmGet$source();
    public void realmSet$id(String value);
    public void realmSet$slug(String value);
    public void realmSet$subscriptionId(String value);
    public void realmSet$source(String value);
}

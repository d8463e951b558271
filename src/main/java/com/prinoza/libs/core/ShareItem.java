/*
 * Holds share content in public string fields, each null until assigned.
 */
package com.prinoza.libs.core;

public class ShareItem {

    public String type;
    public String subject;
    public String title;
    public String text;
    public String imageURI;

}

// Stand-in for the help-center SDK's SearchArticle (outside code, not served): no member is used.
package zendesk.support;

public class SearchArticle {
}

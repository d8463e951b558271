// Stand-in for the help-center SDK's SectionItem (outside code, not served): no member is used.
package zendesk.support;

public class SectionItem {
}

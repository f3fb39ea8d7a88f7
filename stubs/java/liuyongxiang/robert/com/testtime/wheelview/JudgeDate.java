// Stand-in for the testtime wheelview library module (not served by Maven Central): the first
// commit holds this class as wheelview.JudgeDate; this name hands on to it.
package liuyongxiang.robert.com.testtime.wheelview;

public class JudgeDate extends wheelview.JudgeDate {
}

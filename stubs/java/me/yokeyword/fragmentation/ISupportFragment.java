// Stand-in for the Fragmentation 1.x library (me.yokeyword, not served by Maven Central): the type a fragment delegate serves.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}

// Stand-in for the qiniu short video SDK's PLBuiltinFilter (not served): a built-in filter's name.
package com.qiniu.pili.droid.shortvideo;

/** One of the SDK's built-in video filters. */
public class PLBuiltinFilter {
    private String name;

    public String getName() {
        return name;
    }
}

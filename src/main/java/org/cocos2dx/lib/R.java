package org.cocos2dx.lib;

public final class R
{
    private R()
    {
    }

    public static final class mipmap
    {

        private mipmap()
        {
        }
        public static final int lets_fun = 0x7f0a0002;
    }
}

// Stand-in of Forge's NetworkEvent: a packet's handling context.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** The stand-in game handles packets on its one thread, so the work runs now. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** The stand-in hands each packet to its handler once; nothing waits on this mark. */
        public void setPacketHandled(boolean handled) {}
    }
}

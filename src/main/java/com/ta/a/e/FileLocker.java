/*
 * Coordinates with other processes through two independent exclusive file locks: lock() waits
 * until it holds a lock on one file, while tryLock() tries once on a second file and reports the
 * outcome. Each pair keeps its file, channel and lock in static fields, so unlock() undoes lock()
 * and tryUnlock() undoes tryLock(). The release methods also close the channel, so the next
 * acquire reopens it.
 */
package com.ta.a.e;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileLocker {
    private static File blockingFile;
    private static FileLock blockingLock;
    private static FileChannel blockingChannel;

    public synchronized static void lock() {
        h.f();
        // The File object is kept after unlock(), which clears only the lock and the channel.
        if (blockingFile == null){
            blockingFile = new File(com.ta.a.d.e.c());
        }
        // If the file can't be created or opened, the method returns without a lock and has no way
        // to report it.
        if (!blockingFile.exists()){
            try{
                blockingFile.createNewFile();
            }catch (Exception e){
                return;
            }
        }
        if (blockingChannel == null){
            try{
                RandomAccessFile raf = new RandomAccessFile(blockingFile , "rw");
                blockingChannel = raf.getChannel();
            }catch (Exception e){
                return;
            }
        }

        // FileChannel.lock() blocks until the lock is granted. Any error is swallowed, including
        // OverlappingFileLockException when this JVM already holds the lock.
        try{
            blockingLock = blockingChannel.lock();
        }catch (Throwable e){}
    }

    /**
     * The finally blocks null each field even if release or close throws, so a later lock() opens
     * a fresh channel.
     */
    public synchronized static void unlock(){
        h.f();
        if (blockingLock != null){
            try{
                blockingLock.release();
            }catch (Exception e){
            }finally {
                blockingLock = null;
            }
        }
        if (blockingChannel != null){
            try{
                blockingChannel.close();
            }catch (Exception e){
            }finally {
                blockingChannel = null;
            }
        }
    }

    private static File tryFile;
    private static FileLock tryLock;
    private static FileChannel tryChannel;

    public synchronized static boolean tryLock(){
        h.f();
        if (tryFile == null){
            tryFile = new File(com.ta.a.d.e.d());
        }
        if (!tryFile.exists()){
            try{
                tryFile.createNewFile();
            }catch (Exception e){
                return false;
            }
        }
        if (tryChannel == null){
            try{
                RandomAccessFile raf = new RandomAccessFile(tryFile , "rw");
                tryChannel = raf.getChannel();
            }catch (Exception e){
                return false;
            }
        }

        try{
            // This returns null at once if another process holds the lock. It throws, and so
            // returns false, if this JVM already holds it.
            FileLock lock = tryChannel.tryLock();
            if (lock == null){
                return false;
            }
            tryLock = lock;
            return true;
        }catch (Throwable e){
            return false;
        }
    }

    public synchronized static void tryUnlock(){
        h.f();
        if (tryLock != null){
            try{
                tryLock.release();
            }catch (Exception e){
            }finally {
                tryLock = null;
            }
        }
        if (tryChannel != null){
            try{
                tryChannel.close();
            }catch (Exception e){
            }finally {
                tryChannel = null;
            }
        }
    }

}

// Stand-in for Minecraft's connection to the server; commands sent go to standard output.
package net.minecraft;

public class class_634 {
    public void method_45730(String command) { System.out.println("[Server] /" + command); }
}

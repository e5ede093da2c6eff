// Stand-in of Minecraft's CommandSourceStack: who runs a command, where, and with which permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

public record CommandSourceStack(ServerPlayer player, ServerLevel level, int permission) {
    public boolean m_6761_(int needed) {
        return permission >= needed;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    /**
     * toOps is ignored, whereas Minecraft can also relay the feedback to operators when it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean toOps) {
        Game.log("feedback " + message.get());
    }
}

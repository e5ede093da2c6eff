/*
 * Builds the /bon trigger command tree with Brigadier. Each of the five leaves reads the executing
 * player and level from the command source, calls the matching BonEvents method, reports back to
 * the source and returns 1. The permission check sits on the root literal, so it gates every
 * subcommand, and all leaves share the BonEvents instance passed to register.
 */
package com.cysazo.command;

import com.cysazo.events.BonEvents;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Comandos de debug/admin para Bon the Rabbit.
 * Requere nivel de permisos 2 (op).
 *
 * Subcomandos:
 *   /bon trigger close_stalk
 *   /bon trigger distant_stalk
 *   /bon trigger ambient_sound
 *   /bon trigger jumpscare
 *   /bon trigger skip_grace
 */
public class BonCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher,
                                BonEvents bonEvents) {

        // The requires predicate on the root node is inherited by the whole subtree, so a source
        // below level 2 cannot see or run any /bon subcommand.
        LiteralArgumentBuilder<CommandSourceStack> bonCmd =
                Commands.m_82127_("bon")
                        .requires(src -> src.m_6761_(2));  // solo ops

        // ── /bon trigger ... ──
        LiteralArgumentBuilder<CommandSourceStack> trigger =
                Commands.m_82127_("trigger");

        // Each leaf follows the same pattern. To add a subcommand, copy one and change the
        // literal, the BonEvents call and the feedback text.
        trigger.then(Commands.m_82127_("close_stalk")
                .executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    ServerPlayer player = src.m_81375_();
                    ServerLevel level   = src.m_81372_();
                    bonEvents.triggerCloseStalk(player, level);
                    // Feedback is passed as a supplier, and the true flag also lets the message be
                    // broadcast to other operators.
                    src.m_288197_(
                            () -> Component.m_237113_(
                                    "[CysaZo] Triggered: close_stalk"), true);
                    // Returning 1 reports one success to the dispatcher, whatever the BonEvents
                    // call did.
                    return 1;
                }));

        trigger.then(Commands.m_82127_("distant_stalk")
                .executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    ServerPlayer player = src.m_81375_();
                    ServerLevel level   = src.m_81372_();
                    bonEvents.triggerDistantStalk(player, level);
                    src.m_288197_(
                            () -> Component.m_237113_(
                                    "[CysaZo] Triggered: distant_stalk"), true);
                    return 1;
                }));

        trigger.then(Commands.m_82127_("ambient_sound")
                .executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    ServerPlayer player = src.m_81375_();
                    ServerLevel level   = src.m_81372_();
                    bonEvents.triggerAmbient(player, level);
                    src.m_288197_(
                            () -> Component.m_237113_(
                                    "[CysaZo] Triggered: ambient_sound"), true);
                    return 1;
                }));

        trigger.then(Commands.m_82127_("jumpscare")
                .executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    ServerPlayer player = src.m_81375_();
                    ServerLevel level   = src.m_81372_();
                    bonEvents.triggerJumpscare(player, level);
                    src.m_288197_(
                            () -> Component.m_237113_(
                                    "[CysaZo] Triggered: jumpscare"), true);
                    return 1;
                }));

        // ── /bon trigger skip_grace ──
        trigger.then(Commands.m_82127_("skip_grace")
                .executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    ServerPlayer player = src.m_81375_();
                    ServerLevel level   = src.m_81372_();
                    // skip_grace has the same shape but calls skipGrace and reports a different
                    // message, not a Triggered line.
                    bonEvents.skipGrace(player, level);
                    src.m_288197_(
                            () -> Component.m_237113_(
                                    "[CysaZo] Grace period skipped"), true);
                    return 1;
                }));

        // The trigger subtree is attached under bon before the root is registered, so the
        // dispatcher receives the complete tree in one call.
        bonCmd.then(trigger);
        dispatcher.register(bonCmd);
    }
}

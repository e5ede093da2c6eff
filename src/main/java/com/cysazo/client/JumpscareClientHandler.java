package com.cysazo.client;

import com.cysazo.CysaZo;
import com.cysazo.init.ModSounds;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Solo-cliente. Gestiona dos efectos independientes:
 *
 * 1. Cámara orientada hacia Bon (start/end) — usado durante los jumpscares.
 * 2. Overlay despawn_jumpscare.png — usado cuando Bon desaparece sin atacar.
 */
@Mod.EventBusSubscriber(modid = CysaZo.MOD_ID, value = Dist.CLIENT,
                         bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JumpscareClientHandler {

    // ── Overlay despawn ────────────────────────────────────────────────────────
    private static final ResourceLocation DESPAWN_OVERLAY =
            new ResourceLocation(CysaZo.MOD_ID, "textures/gui/despawn_jumpscare.png");

    // ── Camera ─────────────────────────────────────────────────────────────────
    private static boolean cameraActive    = false;
    /**
     * Holds -1 while no camera target is set, and end() puts it back to -1.
     */
    private static int     cameraEntityId  = -1;

    // ── Overlay ───────────────────────────────────────────────────────────────
    /** 50 ticks = 2.5 segundos a 20 tps */
    private static final int  OVERLAY_DURATION    = 50;
    /** Número de ticks restantes para el overlay; 0 = inactivo */
    private static int        overlayTicksRemaining = 0;

    /**
     * Locks the camera onto entityId until end() runs or the client leaves the world, and prints "Wonderland" 20 times in red
     * bold. The chat part is skipped when there is no player.
     */
    public static void start(int entityId) {
        cameraEntityId = entityId;
        cameraActive   = true;

        // Llena el chat con el mensaje en rojo y negrita
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            for (int i = 0; i < 20; i++) {
                mc.f_91074_.m_213846_(Component.m_237113_("Wonderland")
                        .m_130938_(style -> style.m_131136_(true).m_131140_(ChatFormatting.RED)));
            }
        }
    }

    public static void end() {
        cameraActive   = false;
        cameraEntityId = -1;
        Minecraft.m_91087_().f_91065_.m_93076_().m_93795_(false);
    }

    // ── API de overlay ─────────────────────────────────────────────────────────

    /**
     * Activa el overlay de despawn durante {@link #OVERLAY_DURATION} ticks
     * y reproduce el sonido de jumpscare.
     */
    public static void startDespawnOverlay() {
        // Calling this again restarts the full 50-tick countdown rather than adding to it. The
        // sound plays only when a local player exists.
        overlayTicksRemaining = OVERLAY_DURATION;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            mc.f_91074_.m_5496_(
                    ModSounds.JUMPSCARE.get(),
                    1.25f,
                    1.0f
            );
        }
    }

    // ── ClientTick: dirección de cámara + decremento del overlay ───────────────

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both the START and END phases. Without this check the camera would
        // be set twice per tick and the overlay would count down twice as fast.
        if (event.phase != TickEvent.Phase.END) return;

        // Control de cámara
        if (cameraActive) {
            Minecraft mc = Minecraft.m_91087_();
            // No world or player means the client has left, and the end message with it, so the
            // lock is released here. A missing target skips only the aiming, and the overlay below
            // still counts down.
            if (mc.f_91073_ == null || mc.f_91074_ == null) {
                cameraActive   = false;
                cameraEntityId = -1;
            }

            Entity target = cameraActive ? mc.f_91073_.m_6815_(cameraEntityId) : null;
            if (target != null) {
                LocalPlayer player = mc.f_91074_;
                double dx = target.m_20185_() - player.m_20185_();
                // Aims at half of target.m_20206_() above the target's m_20186_(), measured from
                // player.m_20188_().
                double dy = (target.m_20186_() + target.m_20206_() * 0.5) - player.m_20188_();
                double dz = target.m_20189_() - player.m_20189_();
                double dh = Math.sqrt(dx * dx + dz * dz);

                // A target straight along +z gives a yaw of 0, and one along +x gives atan2(-dx, 0) =
                // -90. A target higher up makes dy positive and the pitch negative.
                float yaw   = (float) Math.toDegrees(Math.atan2(-dx, dz));
                float pitch = (float) Math.toDegrees(-Math.atan2(dy, dh));

                player.m_146922_(yaw);
                player.m_146926_(Mth.m_14036_(pitch, -90f, 90f));
                player.f_19859_ = yaw;
                player.f_19860_ = Mth.m_14036_(pitch, -90f, 90f);
            }
        }

        // Decremento del overlay
        if (overlayTicksRemaining > 0) {
            overlayTicksRemaining--;
        }
    }

    // ── RenderGuiEvent.Post: pinta el overlay sobre toda la HUD ───────────────

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Nothing is drawn once the countdown reaches 0. Alpha is 1.0 while more than 10 ticks
        // remain, then ticks/10, so 5 gives 0.5 and 1 gives 0.1. Of the 50 ticks, 40 are fully
        // opaque.
        if (overlayTicksRemaining <= 0) return;

        Minecraft mc = Minecraft.m_91087_();
        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();

        // Fade-out en los últimos 10 ticks para que no desaparezca de golpe
        float alpha = overlayTicksRemaining > 10 ? 1.0f
                : overlayTicksRemaining / 10.0f;

        GuiGraphics graphics = event.getGuiGraphics();
        // Blending must be on for an alpha below 1 to let the world show through.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderTexture(0, DESPAWN_OVERLAY);
        graphics.m_280246_(1f, 1f, 1f, alpha);
        graphics.m_280163_(DESPAWN_OVERLAY,
                0, 0, 0, 0,
                screenW, screenH,
                screenW, screenH        // textura estirada a toda la pantalla
        );
        // Restores opaque white and turns blending off so later HUD drawing is not tinted by this
        // alpha.
        graphics.m_280246_(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }
}

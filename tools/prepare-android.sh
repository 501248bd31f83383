#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar (it puts no AAR on a class path),
# and makes R and the resource apk with Debian's aapt. Run by the pom in generate-sources.
# $1: the framework-res.apk to link against.
set -euo pipefail
framework=$1
target=target
unpacked=$target/aar/unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
unpack() { # aar, class dir
    local dir=$unpacked/$(basename "$1" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$1")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$2" && jar xf "$OLDPWD/$jar")
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"

# The app's assets and those that jars carry (AMap needs its assets/ap2d.data).
rm -rf "$target/assets" && mkdir -p "$target/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets"
for jar in "$target"/aar/assets/*.jar; do
    [ -f "$jar" ] && (cd "$target" && jar xf "$OLDPWD/$jar" assets)
done
assets=(-A "$target/assets")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I "$framework" -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

# Where Robolectric finds the app's manifest and resources.
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.evmero.hband
PROPS

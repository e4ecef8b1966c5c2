#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, links app + AAR resources with aapt v1 (Debian `aapt`), and writes
#   <build>/generated-sources/r/**/R.java  for the app package and every AAR package (public static final int)
#   <build>/app.ap_                         binary resources (resources.arsc, compiled xml, manifest, assets) for Robolectric
# The AARs' own fixes for aapt v1 are made on the unpacked copies, never on the AAR files.
# usage: android-res.sh <basedir> <builddir> <framework-res.apk>
set -euo pipefail
base=$1 build=$2 fw=$3

unpack() {  # unpack <dir-of-.aar-files> <out-dir>: one sub-directory per AAR (named after the file)
  local src=$1 out=$2 f d
  mkdir -p "$out"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d="$out/$(basename "$f" .aar)"
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue       # already unpacked
    rm -rf "$d"; mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
  done
}
unpack "$build/aar-files/main" "$build/aars"
unpack "$build/aar-files/test" "$build/test-aars"

res_args=(-S "$base/src/main/res")     # -S order = priority, left wins: app first, then the libraries
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
pkgs=()
for d in "$build"/aars/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know the short form <id name="x"/> (savedstate 1.1.0, lifecycle 2.3.1)
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    # TedImagePicker's item_album.xml points at an id that is declared further down
    [ -f "$d/res/layout/item_album.xml" ] && sed -i 's#"@id/#"@+id/#g' "$d/res/layout/item_album.xml"
    res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
done
extra=$(IFS=:; echo "${pkgs[*]}")

rout="$build/generated-sources/r"
rm -rf "$rout"; mkdir -p "$rout"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$rout" -F "$build/app.ap_"
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, ${#pkgs[@]} library packages -> $build/app.ap_"
